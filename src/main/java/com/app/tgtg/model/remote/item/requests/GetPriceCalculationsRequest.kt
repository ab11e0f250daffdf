/*
 * Asks for price calculations for a user, with usePoints off unless it is set.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetPriceCalculationsRequest(
    @SerialName("use_points")
    var usePoints: Boolean = false,
    @SerialName("user_id")
    var userId: String? = null
)
