package contactus

import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import coroutines.CoroutineLauncher
import androidx.lifecycle.viewModelScope

/**
 * Click action that prepares the request on the activity, then starts the support request for the
 * given id in the view model's coroutine scope.
 */
class RequestSupportAction(
    private val activity: ContactUsActivity,
    private val supportRequestId: String
) : Function0<Unit> {
    override fun invoke() {
        // Preparation runs before the view model is fetched and the task launched, so the task
        // starts from the prepared state.
        activity.prepareRequest()
        val viewModel = activity.getViewModel()
        CoroutineLauncher.launch(viewModel.viewModelScope, null, 0, SupportRequestTask(viewModel, supportRequestId), 3)
    }
}
