/*
 * Answer to email sign-up: a polling id, a state text, and a LoginResponse when the server
 * includes one.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailSignupResponse(
    @SerialName("polling_id")
    var pollingId: String? = null,
    var state: String? = null,
    @SerialName("login_response")
    var loginResponse: LoginResponse? = null
)
