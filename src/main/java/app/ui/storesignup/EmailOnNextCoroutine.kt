package app.ui.storesignup

import app.events.Event
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.storelogin.storesignup.StoreSignupViewModel
import com.app.tgtg.model.remote.UserData

suspend fun emailOnNextCoroutine(viewModel: StoreSignupViewModel, userData : UserData) {
    val result = StoreSignupViewModel.updateUserData(viewModel, userData)
    // On success, loading ends, the screen moves to the phone step and the email is published; a
    // null email becomes an empty string.
    result.onSuccess { data ->
        viewModel.eventLiveData.i(Event(false))
        viewModel.messageResource.i(Event(R.id.action_storeSignupEmailFragment_to_storeSignupPhoneFragment))
        viewModel.emailLiveData.i(data?.email ?: "")
    }

    // On failure, loading ends and the exception goes to the error observer.
    val exception = result.exceptionOrNull()
    if (exception != null) {
        viewModel.eventLiveData.i(Event(false))
        viewModel.errorEvent.i(Event(exception))
    }
}
