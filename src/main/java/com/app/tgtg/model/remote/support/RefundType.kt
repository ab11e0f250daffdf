/*
 * Refund choices a user can send back in ConsumerRefundChoiceRequest.
 */
package com.app.tgtg.model.remote.support

enum class RefundType {
    ORIGINAL_PAYMENT,
    REFUND_APPROVE,
    REFUND_DECLINE,
    REFUSE_REFUND,
}
