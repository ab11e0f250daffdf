/*
 * Says whether a payment needs biometric confirmation, with the payment id and the saved method's
 * identifier; required defaults to false.
 */
package com.app.tgtg.model.remote.payment.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BiometricsResponse(
    var required: Boolean = false,
    @SerialName("payment_id")
    var paymentId: String? = null,
    @SerialName("saved_payment_method_identifier")
    var savedPaymentMethodIdentifier: String? = null
)
