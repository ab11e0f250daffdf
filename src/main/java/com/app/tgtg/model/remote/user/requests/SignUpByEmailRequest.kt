/*
 * Email sign-up body: language, operating system, email and country id, with push-notification and
 * terms-accepted flags. Both flags default to false, so a true value has to be set on purpose.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignUpByEmailRequest(
    var language: String? = null,
    @SerialName("operating_system")
    var operatingSystem: String? = null,
    var email: String? = null,
    @SerialName("receive_push_notification")
    var receivePushNotification: Boolean = false,
    @SerialName("terms_accepted")
    var termsAccepted: Boolean = false,
    @SerialName("country_id")
    var countryId: String? = null
)
