/*
 * Holds the invite-friends screen state for InviteFriendsActivity: the referral response and API
 * errors wrapped in Event, and a loading flag written through loadingState and read through
 * loading. The saved state tells where the screen was opened from.
 */
package com.app.tgtg.activities.tabmorestuff.invitefriends

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.EventTrackingManager
import app.api.ApiError
import app.events.Event
import app.event2.UserRepository
import com.app.tgtg.model.remote.user.response.UserReferralResponse

class InviteFriendsViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTracker: EventTrackingManager,
) : ViewModel() {
    val referralResult = MutableLiveData<Event<UserReferralResponse?>?>()

    val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingState

    val vouchersResult = MutableLiveData<Event<ApiError>?>()
}
