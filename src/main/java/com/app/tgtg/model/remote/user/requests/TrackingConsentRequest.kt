package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Serializable

/**
 * The user's tracking consent as the backend keeps it: basic (analytics) and marketing data
 * collection, with the time the consent was given.
 */
@Serializable
data class TrackingConsentRequest(
    val allow_basic_data_collection: Boolean,
    val allow_marketing_data_collection: Boolean,
    val consent_time: Long
)
