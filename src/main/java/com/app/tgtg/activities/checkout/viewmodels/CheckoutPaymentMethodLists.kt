package com.app.tgtg.activities.checkout.viewmodels

import com.app.tgtg.model.remote.payment.PaymentMethods

/** The checkout's payment methods, as the delivery overview reads them. */
val EmbeddedCheckoutViewModel.paymentMethods: ArrayList<PaymentMethods>?
    get() = getPaymentMethods()

/** The saved cards among the checkout's payment methods. */
val EmbeddedCheckoutViewModel.savedPaymentMethods: ArrayList<PaymentMethods>?
    get() = getSavedPaymentMethods()

/** The vouchers among the checkout's payment methods. */
val EmbeddedCheckoutViewModel.voucherPaymentMethods: ArrayList<PaymentMethods>?
    get() = getVoucherPaymentMethods()
