/*
 * Builds a delete request from the push token and the advertising ID, sends it through the view
 * model's user repository, and posts the success or failure as an Event.
 */
package app.privacy.action

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.events.Event
import app.ui.util.pushToken
import com.app.tgtg.activities.tabmorestuff.legal.privacy.privacyaction.PrivacyActionViewModel
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun Context.deleteUser(viewModel: PrivacyActionViewModel) {
    val pushToken = withContext(Dispatchers.IO) { pushToken() }
    val gaid = try {
        AdvertisingIdClient.getAdvertisingIdInfo(this).run {
            // When ad tracking is limited, the ID is left out and null is sent instead.
            if (isLimitAdTrackingEnabled) null else id
        }
    } catch (ex: Exception) {
        // Any failure while reading the advertising ID also yields null, so deletion still goes
        // ahead.
        null
    }

    val deleteUserRequest = DeleteUserRequest(gaid, pushToken)
    val result = viewModel.userRepository.deleteUser(deleteUserRequest)
    result.onSuccess {
        // Local user removal runs in its own coroutine, so the result is posted without waiting
        // for it to finish.
        viewModel.viewModelScope.launch { viewModel.removeUser() }
        viewModel.resultLiveData.value.postValue(Event(it))
    }
    result.onFailure { viewModel.errorLiveData.value.postValue(Event(it)) }
}
