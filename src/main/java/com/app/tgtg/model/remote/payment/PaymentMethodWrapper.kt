package com.app.tgtg.model.remote.payment

/**
 * A row of the payment method list: a header (no method) or one method.
 */
data class PaymentMethodWrapper(
    val paymentMethods: PaymentMethods?,
    val itemType: ListOptionType
)
