/*
 * Registers through the push token service, then publishes the returned settings' sorted
 * countries, or posts an error event when that list is null or empty.
 */
package app.startup

import com.app.tgtg.activities.login.LoginViewModel
import app.events.Event

suspend fun loginCoroutine(loginViewModel: LoginViewModel) {
    val settings = loginViewModel.pushTokenService.register()
    if (!settings.countries.isNullOrEmpty()) {
        loginViewModel.countries.value = settings.getSortedCountries()!!
        return
    }
    loginViewModel.errorLiveData.value = Event(RuntimeException("AppSettings has no country list"))
}
