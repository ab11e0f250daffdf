/*
 * Decodes a vouchers list, and a missing vouchers key leaves it null.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.voucher.Voucher
import kotlinx.serialization.Serializable

@Serializable
data class ListUserVoucher(var vouchers: ArrayList<Voucher>? = null)
