/*
 * Holds the consent state being edited on the tracking consent screen and reports screen shows and
 * acceptances to the user repository. consentState wraps one ConsentState object that the mark,
 * set and stamp methods change in place. Each of them does nothing when no value is set. The
 * IS_FROM_APP_START, IS_LOGGED_IN and IS_FROM_DEEPLINK flags come from the SavedStateHandle.
 */
package com.app.tgtg.activities.tabmorestuff.legal.privacy.trackingconsent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.event2.UserRepository
import app.consent.ConsentState

class TrackingConsentViewModel(
    private val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    private val countryCode: String?,
    private val languageCode: String?
) : ViewModel() {

    @JvmField
    val consentState = MutableLiveData<ConsentState>()

    /**
     * A missing key reads as false, so the screen behaves as if opened from elsewhere than app
     * start.
     */
    val isFromAppStart: Boolean
        get() = savedStateHandle.get<Boolean>("IS_FROM_APP_START") ?: false

    fun markShown() {
        val state = consentState.value
        state?.shown = true

    }

    fun setOptedIn(optedIn: Boolean) {
        val state = consentState.value
        state?.optedIn = optedIn
        // The screens' one opt-in is also the marketing consent (saved, sent and read under marketingEnabled).
        state?.marketingEnabled = optedIn

    }

    /** The optional cookies switch: allowing them is the opt-in to optional tracking. */
    fun setOptionalCookies(allowed: Boolean) = setOptedIn(allowed)

    fun markAcknowledged() {
        val state = consentState.value
        state?.acknowledged = true

    }

    /**
     * For example, when shown is true, consentTime becomes the current epoch milliseconds; when it
     * is false, consentTime becomes 0.
     */
    fun stampConsentTime() {
        consentState.value?.let {
            consentState.value?.consentTime =
                if (it.shown) System.currentTimeMillis() else 0L
        }
    }

    /**
     * This reads optedIn, so it must run after setOptedIn, or the timestamp reflects the previous
     * choice.
     */
    fun stampOptInTime() {
        consentState.value?.let {
            consentState.value?.optInTime =
                if (it.optedIn) System.currentTimeMillis() else 0L
        }
    }

    fun consentScreenShown() {
        // The call runs in viewModelScope and is cancelled if the view model is cleared first. The
        // login and deeplink flags are passed as null when their keys are absent.
        viewModelScope.launch {
            userRepository.trackConsentScreenShown(
                countryCode,
                languageCode,
                savedStateHandle.get<Boolean>("IS_LOGGED_IN"),
                savedStateHandle.get<Boolean>("IS_FROM_DEEPLINK")
            )
        }
    }

    fun consentScreenAccepted() {
        viewModelScope.launch {
            userRepository.trackConsentScreenAccepted(
                countryCode,
                languageCode,
                savedStateHandle.get<Boolean>("IS_LOGGED_IN"),
                savedStateHandle.get<Boolean>("IS_FROM_DEEPLINK")
            )
        }
    }

}
