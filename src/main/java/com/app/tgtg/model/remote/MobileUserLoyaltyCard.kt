/*
 * A user's loyalty card: the stamp count and the voucher reward amount it carries.
 */
package com.app.tgtg.model.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * loyaltyStamps falls back to 0 when loyalty_stamps is missing.
 */
@Serializable
@Parcelize
data class MobileUserLoyaltyCard(
    @SerialName("loyalty_stamps")
    var loyaltyStamps: Int = 0,
    @SerialName("voucher_reward_amount")
    var voucherRewardAmount: LoyaltyVoucherRewardAmount? = null
) : Parcelable
