/*
 * Business support request with message, subject, reason and user id, all nullable and mutable.
 */
package com.app.tgtg.model.remote.support.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null; userId serializes under the key user_id.
 */
@Serializable
data class BusinessSupportRequest(
    var message: String? = null,
    var subject: String? = null,
    var reason: String? = null,

    @SerialName("user_id")
    var userId: String? = null
)
