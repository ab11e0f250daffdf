/*
 * Injects a StoreSignupHiltActivity once, when its context becomes available, through the
 * StoreSignupEntryPoint that its generated component implements.
 */
package app.ui.storesignup;

import android.content.Context;

import com.app.tgtg.activities.tabmorestuff.storelogin.storesignup.StoreSignupActivity;

public final class StoreSignupContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final StoreSignupHiltActivity hiltActivity;

    public StoreSignupContextListener(StoreSignupHiltActivity storeSignupHiltActivity) {
        this.hiltActivity = storeSignupHiltActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        StoreSignupHiltActivity storeSignupHiltActivity = this.hiltActivity;
        if (storeSignupHiltActivity.injected) {
            return;
        }
        // The flag is set before injecting, so any later context callback returns at the check
        // above.
        storeSignupHiltActivity.injected = true;
        StoreSignupEntryPoint entryPoint = (StoreSignupEntryPoint) storeSignupHiltActivity.generatedComponent();
        // The cast checks the activity type before injecting.
        StoreSignupActivity storeSignupActivity = (StoreSignupActivity) storeSignupHiltActivity;
        // An activity that is not a StoreSignupActivity fails at the cast above with
        // ClassCastException, so this call is not reached for it.
        entryPoint.injectActivity();
    }
}
