/*
 * Holds this screen's state in LiveData fields: the response and the errors wrapped in Event, plus
 * a loading flag.
 */
package com.app.tgtg.activities.tabmorestuff.impact.dranonia

import app.analytics.EventTrackingManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiError
import com.app.tgtg.model.remote.user.response.DranoNiaResponse
import app.events.Event
import app.event2.UserRepository

class DranoNiaViewModel(
    @JvmField val userRepository: UserRepository,
    @JvmField val analytics: EventTrackingManager
) : ViewModel() {

    internal val savedResponse = MutableLiveData<Event<DranoNiaResponse>>()
    internal val loading = MutableLiveData<Boolean>()
    /**
     * Exposed read-only, so only code that can reach loading can change it.
     */
    val isLoading: LiveData<Boolean> = loading
    val errorEvent = MutableLiveData<Event<ApiError>>()
}
