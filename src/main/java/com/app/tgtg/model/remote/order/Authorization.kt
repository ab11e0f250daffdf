/*
 * Holds the authorization part of a payment request: an AuthorizationPayload, the chosen payment
 * method's id and a token, all nullable.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Authorization(
    @SerialName("authorization_payload")
    var authorizationPayload: AuthorizationPayload? = null,
    @SerialName("payment_method_id")
    var paymentMethodId: String? = null,
    var token: String? = null
)
