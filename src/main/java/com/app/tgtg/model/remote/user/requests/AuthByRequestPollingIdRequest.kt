/*
 * Login polling body with the email and polling id; deviceType defaults to ANDROID.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthByRequestPollingIdRequest(
    var email: String? = null,
    @SerialName("request_polling_id")
    var requestPollingId: String? = null,
    @SerialName("device_type")
    var deviceType: String = "ANDROID"
)
