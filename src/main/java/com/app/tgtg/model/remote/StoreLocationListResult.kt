/*
 * Wraps a list of store coordinates decoded from JSON; an absent info key gives an empty list.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.Serializable

@Serializable
data class StoreLocationListResult(
    var info: MutableList<LatLngInfo>? = arrayListOf()
)
