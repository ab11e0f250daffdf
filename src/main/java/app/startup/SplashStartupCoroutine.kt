/*
 * Loads the startup data, then emits true on startupEventLazy's value.
 */
package app.startup

import com.app.tgtg.activities.login.SplashViewModel

suspend fun SplashViewModel.splashStartupCoroutine() {
    splashRepository.getStartupData()

    startupEventLazy.value.emit(true)
}
