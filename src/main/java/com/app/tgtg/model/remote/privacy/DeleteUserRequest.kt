/*
 * Body for deleting the user, sending gaid and the push token.
 */
package com.app.tgtg.model.remote.privacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteUserRequest(
    var gaid: String? = null,
    @SerialName("push_token")
    var pushToken: String? = null
)
