/*
 * Small and large icon lists for a payment method, read from small_icons and large_icons; either
 * list may be null.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PaymentIcons(
    @SerialName("small_icons")
    var smallIcons: List<PaymentIcon>? = null,
    @SerialName("large_icons")
    var largeIcons: List<PaymentIcon>? = null
) : Parcelable
