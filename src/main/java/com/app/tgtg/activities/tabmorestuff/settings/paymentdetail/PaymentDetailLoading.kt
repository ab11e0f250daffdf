package com.app.tgtg.activities.tabmorestuff.settings.paymentdetail

import app.payment.ui.getPaymentMethodsCoroutine
import app.payment.ui.getVoucherListCoroutine
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest

/** Fetches the accepted and saved payment methods into paymentMethods. */
suspend fun PaymentDetailViewModel.loadPaymentMethods(request: PaymentMethodsRequest) =
    getPaymentMethodsCoroutine(this, request)

/** Fetches the user's vouchers into voucher. */
suspend fun PaymentDetailViewModel.loadVoucherList() = getVoucherListCoroutine(this)
