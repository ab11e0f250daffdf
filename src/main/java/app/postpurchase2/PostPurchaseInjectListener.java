/*
 * Performs injection for its activity a single time, once the activity's context is available. The
 * first call casts the activity's component to PostPurchaseInjector and invokes its inject method;
 * any later call does nothing.
 */
package app.postpurchase2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.tgtg.activities.postpurchase.PostPurchaseActivity;

public final class PostPurchaseInjectListener implements OnContextAvailableListener {
    public final PostPurchaseHiltActivity activity;

    public PostPurchaseInjectListener(final PostPurchaseHiltActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(final Context context) {
        if (!this.activity.injected) {
            // Marking the activity first means a second callback never injects again, even if this
            // injection throws.
            this.activity.injected = true;
            final PostPurchaseInjector injector = (PostPurchaseInjector) this.activity.generatedComponent();
            // Fails fast if this base class is not a PostPurchaseActivity.
            final PostPurchaseActivity postPurchaseActivity = (PostPurchaseActivity) this.activity;
            injector.injectPostPurchaseActivity();
        }
    }
}
