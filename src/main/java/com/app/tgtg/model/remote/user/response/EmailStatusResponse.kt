/*
 * A user's email status; its snake_case property names match the JSON keys without SerialName.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

@Serializable
data class EmailStatusResponse(
    var email: String? = null,
    var status: String? = null,
    var current_email: String? = null,
    var pending_email: String? = null
)
