/*
 * Reports one consent-screen event with its type and a timestamp string, both nullable.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsentScreenEventRequest(
    @SerialName("event_type")
    var eventType: String? = null,
    var timestamp: String? = null
)
