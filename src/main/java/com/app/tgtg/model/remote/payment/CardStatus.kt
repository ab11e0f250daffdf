/*
 * A stored card's status; PaymentMethods defaults it to ACTIVE.
 */
package com.app.tgtg.model.remote.payment

enum class CardStatus {
    ACTIVE,
    EXPIRED,
}
