/*
 * Injects a BaseHiltActivity once, as soon as its context becomes available, through the
 * ManufacturerActivityEntryPoint that its generated component implements.
 */
package app.manufacturer.ui;

import android.content.Context;

import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity;

public final class ManufacturerActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final BaseHiltActivity activity;

    public ManufacturerActivityContextListener(BaseHiltActivity baseHiltActivity) {
        this.activity = baseHiltActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseHiltActivity baseHiltActivity = this.activity;
        if (baseHiltActivity.injected) {
            return;
        }
        // The flag is set first, so any later context callback returns early at the check above.
        baseHiltActivity.injected = true;
        ManufacturerActivityEntryPoint entryPoint = (ManufacturerActivityEntryPoint) baseHiltActivity.generatedComponent();
        // The cast checks the activity type before injecting.
        ManufacturerItemDetailsActivity itemDetailsActivity = (ManufacturerItemDetailsActivity) baseHiltActivity;
        // This runs only if the cast above succeeds; any other activity type throws
        // ClassCastException first.
        entryPoint.injectActivity();
    }
}
