/*
 * Body asking to remove one hidden store for one user, keyed store_id and user_id.
 */
package com.app.tgtg.model.remote.hiddenstores.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoveHiddenStoreRequest(
    @SerialName("store_id")
    var storeId: String? = null,
    @SerialName("user_id")
    var userId: String? = null
)
