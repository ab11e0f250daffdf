/*
 * One provider entry with the names of its payment types.
 */
package com.app.tgtg.model.remote.payment.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * payment_types has no SerialName, so its property name is the JSON key; the version defaults to
 * null.
 */
@Serializable
data class PaymentMethodsRequestItem(
    val provider: String,
    val payment_types: List<String>,
    @SerialName("braintree_client_sdk_version")
    val braintreeSdkVersion: Int? = null,
)
