/*
 * Context-available callback that injects its BaseMapActivity owner once, through the owner's
 * component cast to StoreViewInjector.
 */
package app.storeview.handlers;

import android.content.Context;

import com.app.tgtg.activities.storeview.StoreViewActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class StoreViewInjectListener implements OnContextAvailableListener {
    public final BaseMapActivity owner;


    public StoreViewInjectListener(BaseMapActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context mac) {
        BaseMapActivity owner = this.owner;
        if (!owner.injected) {
            // The flag is set first, so a repeated callback skips injection.
            owner.injected = true;
            StoreViewInjector injector = (StoreViewInjector) owner.generatedComponent();
            // the owner must be the concrete activity before injecting
            StoreViewActivity activity = (StoreViewActivity) owner;
            injector.injectStoreView();
        }
    }
}
