/*
 * One icon by its nullable URL, Parcelable so PaymentIcons can hold it.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PaymentIcon(
    var url: String? = null
) : Parcelable
