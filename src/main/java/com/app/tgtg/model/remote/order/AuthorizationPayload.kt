package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What the app sends to authorize a payment: the payment provider's own details as JSON text
 * ([payload]), tagged with their [type], whether the card is to be stored, and the card's
 * billing [zipcode] where the form asks for it.
 */
@Serializable
data class AuthorizationPayload(
    @SerialName("custom_payload")
    var customPayload: String? = null,
    @SerialName("return_url")
    var returnUrl: String? = null,
    @SerialName("store_payment_card")
    var storePaymentCard: Boolean = false,
    @SerialName("payment_type")
    var paymentType: String? = null,
    var type: String? = null,
    var payload: String? = null,
    var zipcode: String? = null
)
