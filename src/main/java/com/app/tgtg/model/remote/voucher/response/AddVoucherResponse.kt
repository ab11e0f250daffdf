/*
 * Decoded answer to adding a voucher: the add state and the voucher_id, both null when absent.
 */
package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.AddVoucherState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddVoucherResponse(
    var state: AddVoucherState? = null,
    @SerialName("voucher_id")
    var voucherId: String? = null
)
