/*
 * Body carrying an unlock code and a user id, with the code sent under the unlock_code key.
 */
package com.app.tgtg.model.remote.hiddenstores.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnlockHiddenStoreRequest(
    @SerialName("unlock_code")
    var code: String? = null,
    @SerialName("user_id")
    var userId: String? = null
)
