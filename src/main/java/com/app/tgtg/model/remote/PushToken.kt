/*
 * Holds the device's push token for the server, with platform defaulting to ANDROID.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PushToken(
    @SerialName("push_token")
    var pushToken: String? = null,
    var platform: String = "ANDROID"
)
