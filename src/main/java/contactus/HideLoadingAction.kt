package contactus

import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

/**
 * Action that passes false to setLoading to hide the loading indicator.
 */
class HideLoadingAction(private val activity: ContactUsActivity) : Function0<Unit> {
    override fun invoke() {
        activity.setLoading(false)
    }
}
