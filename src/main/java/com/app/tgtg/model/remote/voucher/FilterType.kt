package com.app.tgtg.model.remote.voucher

import androidx.annotation.StringRes
import com.app.tgtg.R

/**
 * Where a voucher is valid: only in the listed stores (WHITELIST), everywhere but them
 * (BLACKLIST), or everywhere (NONE).
 */
enum class FilterType(@StringRes val filterString: Int) {
    WHITELIST(R.string.voucher_filter_whitelist),
    BLACKLIST(R.string.voucher_filter_blacklist),
    NONE(R.string.voucher_filter_none),
}
