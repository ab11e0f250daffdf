/*
 * Sends an export request with the given email, the push token and the advertising ID through the
 * view model's user repository, and posts the result or the error as an Event.
 */
package app.privacy.action

import android.content.Context
import app.events.Event
import app.ui.util.pushToken
import com.app.tgtg.activities.tabmorestuff.legal.privacy.privacyaction.PrivacyActionViewModel
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Context.exportUserData(email: String, viewModel: PrivacyActionViewModel) {
    val pushToken = withContext(Dispatchers.IO) { pushToken() }
    val gaid = try {
        AdvertisingIdClient.getAdvertisingIdInfo(this).run {
            // This is null when ad tracking is limited or when reading the ID throws.
            if (isLimitAdTrackingEnabled) null else id
        }
    } catch (ex: Exception) {
        null
    }

    val exportUserRequest = ExportUserRequest(email, gaid, pushToken)
    val result = viewModel.userRepository.exportUserData(exportUserRequest)
    result.onSuccess { viewModel.resultLiveData.value.postValue(Event(it)) }
    result.onFailure { viewModel.errorLiveData.value.postValue(Event(it)) }
}
