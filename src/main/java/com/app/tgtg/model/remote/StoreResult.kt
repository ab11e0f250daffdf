/*
 * Carries one store's details decoded from JSON, plus a message and status code; absent keys leave
 * business null and statusCode 0.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.item.StoreInformation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StoreResult(
    var business: StoreInformation? = null,
    var msg: String? = null,
    @SerialName("status_code")
    var statusCode: Int = 0
)
