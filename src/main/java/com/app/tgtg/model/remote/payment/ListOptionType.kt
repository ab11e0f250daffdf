/*
 * Kinds of rows in the payment method list: header or payment option.
 */
package com.app.tgtg.model.remote.payment

enum class ListOptionType {
    HEADER,
    PAYMENT_OPTION,
}
