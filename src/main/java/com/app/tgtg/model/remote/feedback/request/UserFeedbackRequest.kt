/*
 * Serializable feedback request body in which every field is an optional string that defaults to
 * null.
 */
package com.app.tgtg.model.remote.feedback.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserFeedbackRequest(
    @SerialName("user_id")
    val userId: String? = null,
    val rating: String? = null,
    val context: String? = null,
    val experiment: String? = null,
    val review: String? = null,
)
