/*
 * Body naming the email address for a resent welcome email.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Serializable

@Serializable
data class ResendWelcomeEmailRequest(
    var email: String? = null
)
