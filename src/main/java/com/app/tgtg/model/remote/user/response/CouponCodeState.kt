/*
 * State of a referral coupon code: CLAIMED or USED.
 */
package com.app.tgtg.model.remote.user.response

enum class CouponCodeState {
    CLAIMED,
    USED,
}
