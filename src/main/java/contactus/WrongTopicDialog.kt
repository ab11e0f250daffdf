/*
 * Callback that hides loading and shows a popup telling the user the chosen topic is wrong, with a
 * description picked by WrongTopicType.
 */
package contactus

import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import app.sheet.ConfirmPopup

class WrongTopicDialog(private val activity: ContactUsActivity) : (ContactUsActivity.WrongTopicType) -> Unit {
    override fun invoke(p1: ContactUsActivity.WrongTopicType) {
        activity.hideLoading()
        val wrongTopicPopup = ConfirmPopup(activity)
        wrongTopicPopup.setTitleRes(R.string.contact_us_wrong_topic_title)
        // CANCEL_ORDER gets the cancel-order text; every other type falls back to the
        // missed-collection description.
        wrongTopicPopup.setDescriptionRes(when (p1) {
            ContactUsActivity.WrongTopicType.CANCEL_ORDER -> R.string.contact_us_wrong_topic_cancel_order_description
            else -> R.string.contact_us_wrong_topic_missed_collection_description
        })
        wrongTopicPopup.setPositiveTextRes(R.string.contact_us_wrong_topic_positive_btn)
        // The positive button runs HideLoadingAction.
        wrongTopicPopup.setPositiveAction(HideLoadingAction(activity))
        wrongTopicPopup.show()
    }
}
