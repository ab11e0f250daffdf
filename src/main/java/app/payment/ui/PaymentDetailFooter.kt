package app.payment.ui

import android.widget.LinearLayout
import app.databinding.PaymentDetailViewBinding

/** The row of accepted payment type icons at the foot of the payment methods screen. */
val PaymentDetailViewBinding.footerLayout: LinearLayout
    get() = llAcceptedPaymentTypes
