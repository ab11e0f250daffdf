/*
 * Extra details the server attaches to an order: charity item and pickup document facts, the
 * redeemer and redemption time.
 */
package com.app.tgtg.model.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so a partial or empty object still decodes.
 */
@Serializable
@Parcelize
data class AdditionalOrderInformation(
    @SerialName("charity_item_description")
    var charityItemDescription: String? = null,
    @SerialName("manifest_url")
    var manifestUrl: String? = null,
    @SerialName("name_of_redeemer")
    var nameOfRedeemer: String? = null,
    @SerialName("pickup_document_has_been_generated")
    var pickupDocumentHasBeenGenerated: Boolean? = null,
    @SerialName("redeemed_at")
    var redeemedAt: String? = null
) : Parcelable
