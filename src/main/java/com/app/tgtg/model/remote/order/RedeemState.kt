/*
 * Outcomes of redeeming an order: SUCCESS, or one of three named outcomes where redeeming did not
 * succeed.
 */
package com.app.tgtg.model.remote.order

enum class RedeemState {
    SUCCESS,
    ALREADY_REDEEMED,
    NOT_REDEEMABLE,
    OUTSIDE_REDEEM_PERIOD,
}
