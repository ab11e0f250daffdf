/*
 * Calls prepareRequest synchronously, then launches sendConfirmDuplicateAction with
 * supportRequestId in the view model's scope. So invoke returns at once, and the send stops if
 * that scope is cancelled.
 */
package contactus

import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class RequestSupportAction(
    private val activity: ContactUsActivity,
    private val supportRequestId: String
) : Function0<Unit> {
    override fun invoke() {
        activity.prepareRequest()
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch { viewModel.sendConfirmDuplicateAction(supportRequestId) }
    }
}
