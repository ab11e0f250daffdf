/*
 * Holds an allergen notice with its title, text and link. shownOnCheckout is false when the answer
 * leaves it out.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AllergensInfo(
    var title: String? = null,
    var description: String? = null,
    var url: String? = null,
    @SerialName("shown_on_checkout")
    var shownOnCheckout: Boolean = false
) : Parcelable
