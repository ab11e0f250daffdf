package com.app.tgtg.model.remote.order

/**
 * States of an order and of its payment. Stored by name in the local orders table, where
 * ACTIVE rows are queried by that literal.
 */
enum class OrderState {
    ACTIVE,
    REDEEMED,
    UNREDEEMED,
    NOT_COLLECTED,
    REFUNDED_OR_CANCELLED,
    SHIPPED,
    DELIVERED,
    AUTHORIZED,
    CAPTURED,
    PAID,
    ADDITIONAL_AUTHORIZATION_REQUIRED,
    REAUTHORIZATION_REQUIRED,
    FAILED,
    ABORTED,
    USER_ABORTED,
}
