/*
 * Holds one sales tax line: its description and percentage. The percentage reads 0.0 when the
 * answer leaves it out.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ItemsSalesTax(
    @SerialName("tax_description")
    var taxDescription: String? = null,
    @SerialName("tax_percentage")
    var taxPercentage: Double = 0.0
) : Parcelable
