package contactus

import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

/**
 * Action that passes true to setLoading, the same as ShowLoadingAction.
 */
class HideLoadingAction(private val activity: ContactUsActivity) : Function0<Unit> {
    override fun invoke() {
        activity.setLoading(true)
    }
}
