package com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers

import app.analytics.EventTrackingManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.event2.UserRepository

/**
 * The fields are public so the activity can read saved arguments, the user and analytics directly.
 */
class VoucherClaimedViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val analyticsTracker: EventTrackingManager
) :
    ViewModel() {

    /** Where the app settings (the referral terms link) come from: the user repository. */
    val settingsRepository: UserRepository
        get() = userRepository
}
