package com.app.tgtg.model.remote.hiddenstores.response

import com.app.tgtg.model.remote.item.response.Item
import kotlinx.serialization.Serializable

@Serializable
data class UnlockHiddenStoreResponse(
    var items: List<Item> = emptyList(),
    /** OK, ALREADY_UNLOCKED or why the code was refused. */
    var state: String? = null
)
