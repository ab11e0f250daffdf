/*
 * Answer to an email login start: a state text, a polling id and a partner URL, all nullable.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailAuthenticateResponse(
    var state: String? = null,
    @SerialName("polling_id")
    var pollingId: String? = null,
    @SerialName("partner_url")
    var partnerUrl: String? = null
)
