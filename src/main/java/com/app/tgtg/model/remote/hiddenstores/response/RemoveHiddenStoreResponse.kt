/*
 * Answer to a removal, where success reads false when the key is missing.
 */
package com.app.tgtg.model.remote.hiddenstores.response

import kotlinx.serialization.Serializable

@Serializable
data class RemoveHiddenStoreResponse(
    var success: Boolean = false
)
