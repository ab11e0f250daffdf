/*
 * Holds the manufacturer items list, read from the items key. manufacturerItems is null rather
 * than empty when the key is missing.
 */
package com.app.tgtg.model.remote.manufacturer.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ManufacturerItemsResponse(
    @SerialName("items")
    var manufacturerItems: List<ManufacturerItem>? = null
)
