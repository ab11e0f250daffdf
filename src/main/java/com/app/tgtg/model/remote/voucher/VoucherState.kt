package com.app.tgtg.model.remote.voucher

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.app.tgtg.R

/**
 * A voucher's state with the banner text and colours the voucher screens show for it.
 */
enum class VoucherState(
    @StringRes val stateString: Int,
    @ColorRes val bannerColor: Int,
    @ColorRes val textColor: Int
) {
    ACTIVE(R.string.voucher_state_active, R.color.voucher_state_active, R.color.voucher_state_text_light),
    PENDING(R.string.voucher_state_pending, R.color.voucher_state_pending, R.color.voucher_state_text_dark),
    USED(R.string.voucher_state_used, R.color.voucher_state_used, R.color.voucher_state_text_light),
    EXPIRED(R.string.voucher_state_expired, R.color.voucher_state_expired, R.color.voucher_state_text_light),
}
