/*
 * Wraps the decoded vouchers list, which is null when the key is absent.
 */
package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.Voucher
import kotlinx.serialization.Serializable

@Serializable
data class VoucherList(
    var vouchers: List<Voucher>? = null
)
