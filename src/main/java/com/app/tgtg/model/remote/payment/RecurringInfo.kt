package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What the server says about a stored method (a card's masked number, a voucher's name).
 */
@Serializable
@Parcelize
data class RecurringInfo(
    @SerialName("display_value")
    var displayValue: String? = null
) : Parcelable {

    /**
     * The stored method's text, or the payment type's name when the server sent none.
     */
    fun getDisplayValue(paymentType: PaymentType): String = displayValue ?: paymentType.name
}
