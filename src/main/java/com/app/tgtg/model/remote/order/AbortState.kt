/*
 * Lists how aborting an order ended: it succeeded, it was already aborted, or it was refused
 * because the order is paid.
 */
package com.app.tgtg.model.remote.order

enum class AbortState {
    SUCCESS,
    ALREADY_ABORTED,
    CANNOT_ABORT_PAID_ORDER,
}
