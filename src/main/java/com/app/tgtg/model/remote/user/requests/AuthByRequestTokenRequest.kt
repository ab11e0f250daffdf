/*
 * Login by request token, also carrying the device's email and a signup mail address; all three
 * fields may be null.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthByRequestTokenRequest(
    @SerialName("request_token")
    var requestToken: String? = null,
    @SerialName("device_email")
    var deviceEmail: String? = null,
    @SerialName("signup_mail")
    var signupMail: String? = null
)
