package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Direct web-to-app login request
@Serializable
data class DirectWebToAppLoginRequest(
    @Required
    @SerialName("device_type")
    var deviceType: String? = "ANDROID",

    @SerialName("direct_web_to_app_login_token")
    var directWebToAppLoginToken: String,

    @SerialName("user_id")
    var userId: String
)
