package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdditionalAuthRequest(
    @SerialName("payment_id")
    var paymentId: String? = null,
    @SerialName("details")
    var payload: String? = null
)
