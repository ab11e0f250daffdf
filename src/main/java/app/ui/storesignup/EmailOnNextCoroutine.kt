/*
 * Saves the email step: it updates the user data through the view model. On success it hides
 * loading, navigates to the phone step and posts the saved email. On failure it hides loading and
 * posts the error.
 */
package app.ui.storesignup

import app.events.Event
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.storelogin.storesignup.StoreSignupViewModel
import com.app.tgtg.model.remote.UserData

suspend fun emailOnNextCoroutine(viewModel: StoreSignupViewModel, userData : UserData) {
    val result = StoreSignupViewModel.updateUserData(viewModel, userData)
    result.onSuccess { data ->
        viewModel.eventLiveData.postValue(Event(false))
        viewModel.messageResource.postValue(Event(R.id.action_storeSignupEmailFragment_to_storeSignupPhoneFragment))
        // A null result posts an empty email rather than null.
        viewModel.emailLiveData.postValue(data?.email ?: "")
    }

    val exception = result.exceptionOrNull()
    if (exception != null) {
        viewModel.eventLiveData.postValue(Event(false))
        viewModel.errorEvent.postValue(Event(exception))
    }
}
