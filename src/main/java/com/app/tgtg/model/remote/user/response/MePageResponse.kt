/*
 * Data for the me page: an Impact and the user's referral response, either possibly null.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MePageResponse(
    var impact: Impact? = null,
    @SerialName("user_referral_response")
    var userReferralResponse: UserReferralResponse? = null
)
