/*
 * Models a decoded item list response holding two separate item lists.
 */
package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both lists default to empty, so an absent key decodes without error.
 */
@Serializable
data class ListItemResponse(
    var items: MutableList<Item> = mutableListOf(),
    @SerialName("items_expanded_radius")
    var itemsExpandedRadius: MutableList<Item> = mutableListOf()
)
