/*
 * Body carrying one nullable email address for the order confirmed email.
 */
package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.Serializable

@Serializable
data class OrderConfirmedEmailRequest(
    var email: String? = null
)
