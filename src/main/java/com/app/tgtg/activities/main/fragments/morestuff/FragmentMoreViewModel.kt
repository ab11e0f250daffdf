/*
 * Exposes impact and referral data as mutable LiveData, each paired with a read-only LiveData view
 * of the same object, and reads the loyalty stamp count from the user repository.
 */
package com.app.tgtg.activities.main.fragments.morestuff

import app.analytics.EventTrackingManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.user.response.Impact
import com.app.tgtg.model.remote.user.response.UserReferralResponse
import app.event2.UserRepository
import app.ui.util.FeatureExperiments

class FragmentMoreViewModel(
	val userRepository: UserRepository,
	val analyticsTracker: EventTrackingManager,
	private val impactRepository: FeatureExperiments) : ViewModel() {

	val impact = MutableLiveData<Impact>()
	val impactLiveData: LiveData<Impact> = impact

	val referral = MutableLiveData<UserReferralResponse>()
	val referralLiveData: LiveData<UserReferralResponse> = referral

	fun getLoyaltyStampCount(): Int {
		val stamps =
			userRepository.getUserData().mobileUserLoyaltyCard?.loyaltyStamps
		// Returns -1 when there is no loyalty card or no stamp count, which keeps that case apart
		// from a real count of zero.
		return stamps ?: -1
	}

}
