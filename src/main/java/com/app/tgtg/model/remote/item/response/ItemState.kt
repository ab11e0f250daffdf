package com.app.tgtg.model.remote.item.response

/**
 * Lists color SOLD_OUT, SALES_ENDED and INACTIVE_TODAY by ordinal (2 to 4): keep this order.
 */
enum class ItemState {
    AVAILABLE,
    LIMITED,
    SOLD_OUT,
    SALES_ENDED,
    INACTIVE_TODAY,
}
