/*
 * Body for voucher filters, carrying only the user's id as user_id.
 */
package com.app.tgtg.model.remote.voucher.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VoucherFilterRequest(
    @SerialName("user_id")
    var userId: String? = null
)
