/*
 * Body giving a user's refund choice: the refund's id and a RefundType, sent by its constant name.
 */
package com.app.tgtg.model.remote.support.response

import com.app.tgtg.model.remote.support.RefundType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsumerRefundChoiceRequest(
    @SerialName("refund_id")
    var refundId: String? = null,
    @SerialName("refund_type")
    var refundType: RefundType? = null
)
