/*
 * Sign-up through an outside provider: the device token, operating system, credential type and
 * language, with push-notification and terms-accepted flags that default to false. Unlike
 * SignUpByEmailRequest, it carries no email or country id.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignUpByThirdPartyRequest(
    @SerialName("device_token")
    var deviceToken: String? = null,
    @SerialName("operating_system")
    var operatingSystem: String? = null,
    @SerialName("auth_credential_type")
    var authCredentialType: String? = null,
    var language: String? = null,
    @SerialName("receive_push_notification")
    var receivePushNotification: Boolean = false,
    @SerialName("terms_accepted")
    var termsAccepted: Boolean = false
)
