/*
 * Server answer listing payment methods: the methods, a PaymentMethodsState, and per-provider data
 * such as a Braintree token; every field may be null.
 */
package com.app.tgtg.model.remote.payment.response

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodsResponse(
    @SerialName("payment_methods")
    var paymentMethods: ArrayList<PaymentMethods>? = null,
    var state: PaymentMethodsState? = null,
    @SerialName("provider_response")
    var providerResponse: List<ProviderResponse>? = null
)
