package com.app.tgtg.model.remote.widgets.response

import com.app.tgtg.model.remote.item.response.Item
import kotlinx.serialization.Serializable

@Serializable
data class FavouriteWidgetResponse(
    var items: List<Item> = emptyList()
)
