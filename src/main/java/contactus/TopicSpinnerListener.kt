/*
 * Click handler that opens the topic picker only when the current issue type offers more than one
 * category.
 */
package contactus

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class TopicSpinnerListener(private val activity: ContactUsActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        val id = R.string.contact_us_topic_spinner_title
        // If the support info, issue type or categories is null, the !! throws; with zero or one
        // category the tap does nothing.
        if (activity.viewModel.getSupportInfo()?.issueType?.categories?.size!! > 1) {
            // 2 selects the topic picker
            activity.showSpinner(id, 2)
        }
    }
}
