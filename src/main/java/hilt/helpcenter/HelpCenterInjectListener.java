/*
 * Context-available callback that injects its HelpCenterActivityBase owner once, through the
 * owner's component cast to HelpCenterInjector.
 */
package hilt.helpcenter;

import android.content.Context;

import com.app.tgtg.activities.helpdesk.HelpCenterActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class HelpCenterInjectListener implements OnContextAvailableListener {
    public final HelpCenterActivityBase owner;

    public HelpCenterInjectListener(HelpCenterActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!this.owner.injected) {
            // The flag is set before injecting, so a repeated callback does nothing.
            this.owner.injected = true;
            HelpCenterInjector injector = (HelpCenterInjector) this.owner.generatedComponent();
            // the owner must be the concrete activity before injecting
            HelpCenterActivity activity = (HelpCenterActivity) this.owner;
            injector.inject();
        }

    }
}
