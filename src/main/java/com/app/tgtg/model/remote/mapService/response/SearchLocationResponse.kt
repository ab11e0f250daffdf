/*
 * Location search answer holding a list of matches, which is null when the key is missing.
 */
package com.app.tgtg.model.remote.mapService.response

import com.app.tgtg.model.remote.mapService.Locations
import kotlinx.serialization.Serializable

@Serializable
data class SearchLocationResponse(
    var locations: List<Locations>? = null
)
