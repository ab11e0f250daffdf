/*
 * Body for creating a payment, carrying one nullable Authorization.
 */
package com.app.tgtg.model.remote.order.request

import com.app.tgtg.model.remote.order.Authorization
import kotlinx.serialization.Serializable

@Serializable
data class CreatePaymentRequest(
    var authorization: Authorization? = null
)
