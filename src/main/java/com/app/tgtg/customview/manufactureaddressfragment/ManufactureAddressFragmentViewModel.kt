/*
 * Holds a user repository and an analytics tracker; saveSetting persists nothing itself and only
 * forwards its event, key and value to analytics.
 */
package com.app.tgtg.customview.manufactureaddressfragment

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import androidx.lifecycle.ViewModel
import app.event2.UserRepository

class ManufactureAddressFragmentViewModel(
    val userRepository: UserRepository,
    val analytics: EventTrackingManager,
) : ViewModel() {

    fun saveSetting(eventTrackingEvent: AnalyticsEvent, eventKey: String, value: Any) {
        analytics.logEventWithValue(eventTrackingEvent, eventKey, value)
    }
}
