/*
 * Request body naming a stored card to delete, both parcelable and JSON-serializable.
 */
package com.app.tgtg.model.remote.payment.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable, and cardIdentifier is sent under the JSON key provider_token.
 */
@Parcelize
@Serializable
data class DeleteCardRequest(
    @SerialName("payment_provider")
    val paymentProvider: String?,
    @SerialName("provider_token")
    val cardIdentifier: String?,
    @SerialName("user_id")
    val userId: String?
) : Parcelable
