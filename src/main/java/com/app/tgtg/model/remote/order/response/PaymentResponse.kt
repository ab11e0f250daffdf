/*
 * Server answer about a payment: its id and order id, its state, a failure reason, and the
 * provider name with its payload text. state is read by OrderState constant name, so those names
 * must match the server's strings.
 */
package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.order.OrderState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentResponse(
    @SerialName("payment_id")
    var paymentId: String? = null,
    @SerialName("order_id")
    var orderId: String? = null,
    var state: OrderState? = null,
    @SerialName("failure_reason")
    var failureReason: String? = null,
    @SerialName("payment_provider")
    var paymentProvider: String? = null,
    var payload: String? = null
)
