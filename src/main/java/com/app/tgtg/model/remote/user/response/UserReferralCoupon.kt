package com.app.tgtg.model.remote.user.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class UserReferralCoupon(
    @SerialName("coupon_code")
    var couponCode: String? = null,
    var state: CouponCodeState? = null
) : Parcelable
