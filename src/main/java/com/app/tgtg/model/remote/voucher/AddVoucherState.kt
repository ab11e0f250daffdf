/*
 * Lists the possible outcomes of adding a voucher, from success to each rejection reason.
 */
package com.app.tgtg.model.remote.voucher

enum class AddVoucherState {
    OK,
    EXPIRED,
    NO_SEATS_LEFT,
    NO_ITEMS_LEFT_IN_CAMPAIGN,
    USER_NOT_ELIGIBLE,
    CAMPAIGN_NOT_ACTIVE,
    ALREADY_USED,
    NOT_VALID
}
