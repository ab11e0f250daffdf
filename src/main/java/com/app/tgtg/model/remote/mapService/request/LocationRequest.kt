/*
 * Holds a location search query, with the searched text sent under the address key.
 */
package com.app.tgtg.model.remote.mapService.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LocationRequest(
    @SerialName("address")
    var query: String? = null
)
