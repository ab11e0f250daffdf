/*
 * Outcomes of cancelling an order: SUCCESS, an in-progress LOADING, and three other named
 * outcomes.
 */
package com.app.tgtg.model.remote.order

enum class CancelOrderState {
    SUCCESS,
    LOADING,
    ALREADY_CANCELLED,
    CANCEL_DEADLINE_EXCEEDED,
    ORDER_TIMED_OUT_OR_USER_TOKEN_NEEDS_TO_BE_REFRESHED,
}
