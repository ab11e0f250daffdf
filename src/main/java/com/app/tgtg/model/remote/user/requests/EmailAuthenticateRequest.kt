/*
 * Serializable request body with an optional email and a device type.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailAuthenticateRequest(
    @Required
    @SerialName("device_type")
    var deviceType: String? = "ANDROID",

    var email: String? = null
)
