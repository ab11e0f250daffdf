/*
 * Passes true to the activity's setLoading, the counterpart of HideLoadingAction's false.
 */
package contactus

import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class ShowLoadingAction(private val activity: ContactUsActivity) : Function0<Unit> {
    override fun invoke() {
        activity.setLoading(true)
    }
}
