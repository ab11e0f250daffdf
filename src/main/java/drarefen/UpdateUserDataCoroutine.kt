package drarefen

import app.analytics.AnalyticsEvent
import com.app.tgtg.activities.postpurchase.phone.DrareFenViewModel
import com.app.tgtg.model.remote.UserData
import app.events.Event
import app.logging.AppLogger
import app.settings.AppSettings as AppSettings2

/**
 * Comando di aggiornamento dati telefonici.
 * Qualunque cosa accada, l'app avditerà il caso d'utilizzo: l'utente è stato sollecitato ad aggiungere un telefono dopo un acquisto.
 */
internal suspend fun updateUserData(
    promptViewModel: DrareFenViewModel,
    user: UserData,
    previousPhoneCC: String?,
    previousPhoneNumber: String?
) {
    // Legge l'utente.
    val _user = promptViewModel.userRepository.getUser()

    // Aggiorna lo user.
    promptViewModel.apiService.updateUser(user).onSuccess {updatedUser ->
        // Si aggiornano i dati.
        AppLogger.logger.log("updateUserData() onSuccess")
        // The returned user replaces the stored copy before listeners hear of success.
        promptViewModel.userRepository.saveUser(updatedUser)
        promptViewModel.settingsStore?.logEvent(AnalyticsEvent.ACTION_PHONE_POST_PURCHASE_ADDED)
        promptViewModel.suggestionLiveData.value = Event(true)
        AppSettings2.setPhoneAddedPending(false)
    }.onFailure { exception ->
        // Ripristina il numero.
        AppLogger.logger.log("updateUserData() onFailure")
        // On failure the user argument gets back its previous country code and number, even if
        // null.
        user.apply {
            phoneCountryCode = previousPhoneCC
            phoneNumber = previousPhoneNumber
        }

        // Fa partire l'evento.
        promptViewModel.errorLiveData.value = Event(exception)
        // The same analytics event is logged on success and on failure.
        promptViewModel.settingsStore?.logEvent(AnalyticsEvent.ACTION_PHONE_POST_PURCHASE_ADDED)
        promptViewModel.suggestionLiveData.value = Event(false)
    }
}
