/*
 * Injects a HiltActivity once, the first time its context becomes available, by getting its
 * generated component and calling injectVoucherDetailActivity on it.
 */
package app.activity;

import android.content.Context;

import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjectListener implements OnContextAvailableListener {
    public final HiltActivity activity;

    public ActivityInjectListener(HiltActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The injected flag makes any later context callback a no-op, so injection runs at most
        // once per activity.
        if (!activity.injected) {
            activity.injected = true;
            ActivityInjector injector = (ActivityInjector) activity.generatedComponent();
            // This cast requires the activity to be a VoucherDetailActivity, or a
            // ClassCastException is thrown here.
            VoucherDetailActivity voucherDetailActivity = (VoucherDetailActivity) activity;
            injector.injectVoucherDetailActivity();
        }
    }
}
