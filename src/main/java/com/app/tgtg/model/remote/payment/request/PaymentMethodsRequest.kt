/*
 * Request body listing the payment types that the client supports.
 */
package com.app.tgtg.model.remote.payment.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * braintreeSdkVersion defaults to null, and each listed item can also carry its own version.
 */
@Serializable
data class PaymentMethodsRequest(
    @SerialName("supported_types")
    val supportedTypes: ArrayList<PaymentMethodsRequestItem>,
    @SerialName("braintree_client_sdk_version")
    val braintreeSdkVersion: Int? = null,
)
