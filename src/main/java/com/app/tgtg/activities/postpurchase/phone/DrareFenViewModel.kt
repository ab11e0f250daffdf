package com.app.tgtg.activities.postpurchase.phone

import app.analytics.EventTrackingManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.w_2
import app.event2.UserRepository
import app.api.TgtgApi

class DrareFenViewModel(
    val settingsStore: EventTrackingManager?,
    val userRepository: UserRepository,
    val apiService: TgtgApi,
) : ViewModel() {
    /**
     * Created on first access, so observers and writers share one instance for the ViewModel's
     * lifetime.
     */
    val suggestionLiveData: w_2<Any?> by lazy { w_2<Any?>() }
    /**
     * Error events go to their own stream, observed separately from suggestions.
     */
    val errorLiveData: w_2<Any?> by lazy { w_2<Any?>() }
}
