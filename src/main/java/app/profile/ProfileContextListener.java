/*
 * Performs one-time Hilt injection of the profile activity when its context becomes available.
 */
package app.profile;

import android.content.Context;

import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.ProfileActivity;

public final class ProfileContextListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final BaseProfileActivity activity;

    public ProfileContextListener(BaseProfileActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseProfileActivity baseActivity = this.activity;
        // The flag on the activity makes repeat callbacks do nothing; it is set before the casts,
        // so a failed cast is never retried.
        if (!baseActivity.injected) {
            baseActivity.injected = true;
            ProfileActivityComponent component = (ProfileActivityComponent) baseActivity.generatedComponent();
            // Checks that the concrete activity is the expected type
            ProfileActivity profileActivity = (ProfileActivity) baseActivity;
            component.injectProfileActivity();
        }
    }
}
