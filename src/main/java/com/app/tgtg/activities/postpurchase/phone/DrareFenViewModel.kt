/*
 * Holds two one-shot event streams, a boolean flag and an error, that the fragment observes. Each
 * is created lazily on first access, and both expose the repository and API to callers.
 */
package com.app.tgtg.activities.postpurchase.phone

import app.analytics.EventTrackingManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.event2.UserRepository
import app.api.TgtgApi
import app.events.Event

class DrareFenViewModel(
    val settingsStore: EventTrackingManager?,
    val userRepository: UserRepository,
    val apiService: TgtgApi,
) : ViewModel() {
    val suggestionLiveData: MutableLiveData<Event<Boolean>> by lazy { MutableLiveData<Event<Boolean>>() }
    val errorLiveData: MutableLiveData<Event<Throwable>> by lazy { MutableLiveData<Event<Throwable>>() }
}
