package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrackingEventRequest(
    @SerialName("event_type")
    var eventType: String? = null,
    var payload: String? = null,
    @SerialName("timestamp_utc")
    var timestampUtc: String? = null,
    @SerialName("timestamp_local")
    var timestampLocal: String? = null
)
