/*
 * Injects its owner activity one time, when that activity's context becomes available. The first
 * call casts the owner's component to OrderListInjector and calls its inject method; later calls
 * return at once.
 */
package app.orderlist;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.tgtg.activities.tabmorestuff.impact.orderList.OrderListActivity;

public final class OrderListInjectListener implements OnContextAvailableListener {
    public final OrderListHiltActivity owner;

    public OrderListInjectListener(final OrderListHiltActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(final Context context) {
        if (!this.owner.injected) {
            // The flag is set before injecting, so a repeated callback skips injection even if
            // this one throws.
            this.owner.injected = true;
            final OrderListInjector injector = (OrderListInjector) this.owner.generatedComponent();
            // Fails fast if this base class is not an OrderListActivity.
            final OrderListActivity orderListActivity = (OrderListActivity) this.owner;
            injector.injectOrderListActivity();
        }
    }
}
