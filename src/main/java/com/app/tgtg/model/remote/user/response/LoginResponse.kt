/*
 * Result of a login: access and refresh tokens, the access token's lifetime in seconds, and the
 * user, user settings and app settings sent at startup. The lifetime defaults to 0 when the key is
 * missing; EmailSignupResponse embeds this type as login_response.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginResponse(
    @SerialName("access_token")
    var accessToken: String? = null,
    @SerialName("refresh_token")
    var refreshToken: String? = null,
    @SerialName("access_token_ttl_seconds")
    var accessTokenTtlSeconds: Long = 0,
    @SerialName("startup_data_user")
    var user: UserData? = null,
    @SerialName("user_settings")
    var userSettings: UserSettings? = null,
    @SerialName("app_settings")
    var appSettings: AppSettings? = null
)
