package com.app.tgtg.model.remote.order

import com.app.tgtg.model.remote.order.AuthorizationPayload
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Authorization(
    @SerialName("authorization_payload")
    var authorizationPayload: AuthorizationPayload? = null,
    @SerialName("payment_provider")
    var paymentProvider: String? = null,
    @SerialName("return_url")
    var returnUrl: String? = null
)
