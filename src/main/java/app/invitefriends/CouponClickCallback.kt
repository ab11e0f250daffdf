/*
 * Receives the code of the coupon whose action button was tapped.
 */
package app.invitefriends

interface CouponClickCallback {
    fun onCouponCodeClick(code: String)
}
