/*
 * Body setting the is_favorite flag, which is false unless set.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SetFavoriteRequest(
    @SerialName("is_favorite")
    var favorite: Boolean = false
)
