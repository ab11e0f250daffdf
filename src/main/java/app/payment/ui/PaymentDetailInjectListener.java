/*
 * Context-available callback that injects its BaseActivity owner once, through the owner's
 * component cast to PaymentDetailInjector.
 */
package app.payment.ui;

import android.content.Context;

import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.PaymentDetailActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class PaymentDetailInjectListener implements OnContextAvailableListener {

    public final BaseActivity owner;

    public PaymentDetailInjectListener(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context mac) {
        BaseActivity owner = this.owner;
        if (!owner.injected) {
            // The flag is set before injecting, so a repeated callback does nothing.
            owner.injected = true;
            PaymentDetailInjector injector = (PaymentDetailInjector) owner.generatedComponent();
            // the owner must be the concrete activity before injecting
            PaymentDetailActivity activity = (PaymentDetailActivity) owner;
            injector.injectPaymentDetail();
        }
    }
}
