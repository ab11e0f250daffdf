/*
 * Fetches the money-saved data from UserRepository and publishes the result or an error through
 * LiveData observed by TelvaRexActivity. Each call sets loading to true first, launches in
 * viewModelScope, and clears the flag after success or failure.
 */
package com.app.tgtg.activities.tabmorestuff.impact.telvarex

import app.analytics.EventTrackingManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiError
import com.app.tgtg.model.remote.user.response.TelvaRexResponse
import app.events.Event
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.event2.UserRepository
import java.net.UnknownHostException

class TelvaRexViewModel(
    val userRepository: UserRepository,
    val tracker: EventTrackingManager,
) : ViewModel() {
    val telvaRex = MutableLiveData<Event<TelvaRexResponse>>()
    val uiEvents = MutableLiveData<Event<ApiError>>()
    private val _loading = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = _loading

    fun getTelvaRexItems() {
        _loading.setValue(true)
        viewModelScope.launch {
            try {
                // getOrThrow turns a failed result into an exception so the catch blocks below
                // handle it.
                val response = userRepository.fetchTelvaRex().getOrThrow()
                telvaRex.setValue(Event(response))
            } catch (e: CancellationException) {
                // Rethrown so cancellation reaches the coroutine; in that case loading is not
                // reset to false.
                throw e
            } catch (e: Exception) {
                // A failed host lookup maps to NoConnectionError; every other exception maps to
                // GenericError.
                uiEvents.setValue(Event(if (e is UnknownHostException) ApiError.NoConnectionError else ApiError.GenericError))
            }
            // Runs after the repository returns or fails.
            _loading.setValue(false)
        }
    }

}
