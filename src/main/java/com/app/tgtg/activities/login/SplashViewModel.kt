package com.app.tgtg.activities.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.EventTrackingManager
import app.event2.AppStartRepository
import app.event2.PushTokenService
import app.event2.UserRepository
import app.startup.splashStartupCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The launcher's data: it loads the start data of the stored session and then tells the splash
 * (openFlow) that it may route on.
 */
class SplashViewModel(
    val splashRepository: AppStartRepository,
    val session: UserRepository,
    val pushTokenService: PushTokenService,
    val analytics: EventTrackingManager
) : ViewModel() {

    /** Emits true once the start data was loaded; the last value is kept for late observers. */
    val startupEventLazy: Lazy<MutableSharedFlow<Boolean>> = lazy { MutableSharedFlow(replay = 1) }

    val openFlow: LiveData<Boolean> = startupEventLazy.value.asLiveData()

    fun loadSession() {
        viewModelScope.launch { splashStartupCoroutine() }
    }
}
