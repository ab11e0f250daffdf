/*
 * Batches tracking events for one user into a single body; events defaults to an empty list.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrackingEventsRequest(
    @SerialName("user_id")
    var userId: String? = null,
    var events: List<TrackingEventRequest> = emptyList()
)
