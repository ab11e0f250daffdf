/*
 * Decoded favourites for the widget: items default to empty, current_time stays a raw string, and
 * no_of_favourites defaults to zero.
 */
package com.app.tgtg.model.remote.widgets.response

import com.app.tgtg.model.remote.item.response.Item
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FavouriteWidgetResponse(
    var items: List<Item> = emptyList(),
    @SerialName("current_time")
    var currentTime: String? = null,
    @SerialName("no_of_favourites")
    var noOfFavourites: Int = 0
)
