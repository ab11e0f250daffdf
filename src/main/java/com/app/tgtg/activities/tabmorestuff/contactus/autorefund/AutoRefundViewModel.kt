/*
 * Keeps the refund screen's state in a ViewModel, so it outlives activity recreation. Each state
 * holder is made on its first `.value` read, which the activity's observers trigger.
 * sendRefundChoice raises the loading flag first, then runs sendRefundChoiceCoroutine with this
 * view model in viewModelScope.
 */
package com.app.tgtg.activities.tabmorestuff.contactus.autorefund

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.support.RefundType
import kotlinx.coroutines.launch
import events.EventFlow
import app.event2.ContactUsRepository
import autorefund.sendRefundChoiceCoroutine
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class AutoRefundViewModel(
    val savedStateHandle: SavedStateHandle,
    val screenSource: EventTrackingManager,
    val contactUsRepository: ContactUsRepository
) : ViewModel() {

    /**
     * lazy takes each factory object as its initializer and runs it once, on first access.
     */
    val loadingState = lazy(LoadingLiveDataFactory)
    val successState = lazy(EventLiveDataFactory)
    val errorState = lazy(ResultLiveDataFactory)


    fun sendRefundChoice(type: RefundType) {
        // Set before the launch, so the loading overlay is requested before the coroutine does any
        // work.
        loadingState.value.postValue(true)
        // Cancelled when the ViewModel is cleared, not when the activity is recreated.
        viewModelScope.launch {
            sendRefundChoiceCoroutine(this@AutoRefundViewModel, type)
        }
    }

    fun trackEvent(event: AnalyticsEvent) = screenSource.logEvent(event)

    // Factories for the state holders, created on first access
    private object LoadingLiveDataFactory: () -> EventFlow<Boolean> {
        override fun invoke() = EventFlow<Boolean>()
    }

    private object EventLiveDataFactory: () -> EventFlow<Throwable> {
        override fun invoke() = EventFlow<Throwable>()
    }

    /**
     * The type is ContactUsActivity's ContactUsState, so this screen's results share that
     * activity's state type.
     */
    private object ResultLiveDataFactory: () -> EventFlow<ContactUsActivity.ContactUsState> {
        override fun invoke() = EventFlow<ContactUsActivity.ContactUsState>()
    }
}
