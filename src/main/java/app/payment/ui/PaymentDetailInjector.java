/*
 * Component contract that the payment detail listener calls once per activity.
 */
package app.payment.ui;

public interface PaymentDetailInjector {
    void injectPaymentDetail();
}
