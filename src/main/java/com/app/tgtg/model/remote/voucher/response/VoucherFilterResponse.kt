/*
 * Two store lists, whitelist and blacklist, decoded from JSON; either is null when absent.
 */
package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.FilteredStore
import kotlinx.serialization.Serializable

@Serializable
data class VoucherFilterResponse(
    var whitelist: Array<FilteredStore>? = null,
    var blacklist: Array<FilteredStore>? = null
)
