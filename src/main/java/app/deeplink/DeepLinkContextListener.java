/*
 * Listener registered by DeepLinkActivityBase's constructor: on the first context-available
 * callback it marks the activity injected, gets its component as a DeepLinkEntryPoint and calls
 * inject, while every later callback finds the flag set and does nothing.
 */
package app.deeplink;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.tgtg.activities.deeplink.DeepLinkActivity;

public final class DeepLinkContextListener implements OnContextAvailableListener {
    public final DeepLinkActivityBase activity;

    public DeepLinkContextListener(DeepLinkActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            DeepLinkEntryPoint entryPoint = (DeepLinkEntryPoint) activity.generatedComponent();
            // Checks that this is the concrete activity before injecting it
            DeepLinkActivity deepLinkActivity = (DeepLinkActivity) activity;
            entryPoint.inject();
        }
    }
}
