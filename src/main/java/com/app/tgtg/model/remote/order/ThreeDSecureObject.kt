/*
 * Carries a 3-D Secure step's payment id, provider and payload text. Id and provider default to
 * empty strings, and being Parcelable it can travel in an Intent or Bundle.
 */
package com.app.tgtg.model.remote.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ThreeDSecureObject(
    @SerialName("payment_id")
    var paymentId: String = "",
    var payload: String? = null,
    @SerialName("payment_provider")
    var paymentProvider: String = ""
) : Parcelable
