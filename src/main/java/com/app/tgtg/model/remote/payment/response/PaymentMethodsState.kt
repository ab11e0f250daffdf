/*
 * Outcome of fetching payment methods: SUCCESS or one of three other states.
 */
package com.app.tgtg.model.remote.payment.response

enum class PaymentMethodsState {
    SUCCESS,
    NO_PAYMENT_METHODS_AVAILABLE,
    USER_COUNTRY_NOT_SUPPORTED,
    UNKNOWN,
}
