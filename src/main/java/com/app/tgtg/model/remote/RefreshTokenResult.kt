/*
 * Holds a token refresh reply decoded from snake_case JSON keys; each field defaults to null, so a
 * missing key still decodes.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenResult(
    @SerialName(value = "access_token")
    var accessToken: String? = null,

    @SerialName(value = "refresh_token")
    var refreshToken: String? = null,

    @SerialName(value = "access_token_ttl_seconds")
    var accessTokenTtlSeconds: Long? = null
)
