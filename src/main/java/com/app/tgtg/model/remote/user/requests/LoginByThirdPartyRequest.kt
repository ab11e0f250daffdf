/*
 * Login through an outside sign-in provider: its auth token, the device type and the provider's
 * name, all nullable.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginByThirdPartyRequest(
    @SerialName("auth_token")
    var authToken: String? = null,
    @SerialName("device_type")
    var deviceType: String? = null,
    @SerialName("sign_in_provider")
    var signInProvider: String? = null
)
