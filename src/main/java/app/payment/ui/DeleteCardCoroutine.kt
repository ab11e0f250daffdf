/*
 * Deletes a saved card through the API service and reports the outcome to the view model's
 * LiveData. On success the card's identifier is removed from AppSettings (card, preferences and
 * state), from the view model's biometrics and from the Android keystore. On failure the error
 * goes to successEvents, and false with the position goes to loadingEvents or pendingLiveData,
 * depending on isPrimary.
 */
package app.payment.ui

import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.PaymentDetailViewModel
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import java.security.KeyStore
import app.logging.AppLogger
import app.settings.AppSettings as AppSettings2

suspend fun deleteCardCoroutine(
    viewModel: PaymentDetailViewModel,
    request: DeleteCardRequest,
    isPrimary: Boolean,
    position: Int
) = viewModel
    .apiService
    .deleteSavedCard(request)
    .apply {
        // The success flag is sent to loadingEvents for the primary card and to pendingLiveData
        // otherwise, together with the row position.
        onSuccess { success ->
            if (isPrimary) {
                viewModel.loadingEvents.setValue(Pair(success.success, position))
            } else {
                viewModel.pendingLiveData.setValue(Pair(success.success, position))
            }
            // The !! throws NullPointerException when the request has no cardIdentifier. By then
            // the success value has already been posted, but no cleanup has run.
            request.cardIdentifier!!.let { cardIdentifier ->
                AppSettings2.apply {
                    removeCard(cardIdentifier)
                    removeCardPreferences(request.cardIdentifier)
                    removeCardState(request.cardIdentifier)
                }
                viewModel.biometrics.remove(cardIdentifier)
            }
            // load(null) must run before deleteEntry, because an unloaded KeyStore throws
            // KeyStoreException.
            KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.deleteEntry(
                request.cardIdentifier
            )

        }
    }.onFailure { error: Throwable ->
        viewModel.successEvents.setValue(error)
        if (isPrimary) {
            viewModel.loadingEvents.setValue(Pair(false, position))
        } else {
            // Only the non-primary failure path logs the error.
            AppLogger.instance.logError(error)
            viewModel.pendingLiveData.setValue(Pair(false, position))
        }
    }
