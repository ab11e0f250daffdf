/*
 * Holds a user's referral eligibility, unused referral count and coupon list, which can be decoded
 * from JSON, encoded back to JSON and passed between Android components as a Parcelable.
 */
package com.app.tgtg.model.remote.user.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
@Parcelize
data class UserReferralResponse(
    @SerialName("user_qualifies_for_referral")
    var isUserQualifiesForReferral: Boolean,
    @SerialName("unused_referrals")
    var unusedReferrals: Int,
    @SerialName("user_referral_coupon_responses")
    var userReferralCoupon: MutableList<UserReferralCoupon> = mutableListOf()
) : Parcelable {

    companion object {
        /**
         * Unknown keys in the input are skipped, but the two fields without defaults must still be
         * present or decoding throws.
         */
        private val json = Json { ignoreUnknownKeys = true }

        @JvmStatic
        fun fromJson(s: String): UserReferralResponse = json.decodeFromString(serializer(), s)
    }

    /**
     * Encodes with the default Json settings, so an empty coupon list, being equal to its default,
     * is left out of the output.
     */
    fun toJson(): String = Json.encodeToString(serializer(), this)
}
