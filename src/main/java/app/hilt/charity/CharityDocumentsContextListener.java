/*
 * Injects a CharityDocumentsHiltActivity once its context first becomes available. It gets the
 * activity's lazily built component, casts it to CharityDocumentsInjector and calls it, and uses
 * the activity's injected flag as shared state.
 */
package app.hilt.charity;

import android.content.Context;

import com.app.tgtg.activities.charity.CharityDocumentsActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class CharityDocumentsContextListener implements OnContextAvailableListener {
    public final CharityDocumentsHiltActivity activity;

    public CharityDocumentsContextListener(CharityDocumentsHiltActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        CharityDocumentsHiltActivity hiltActivity = this.activity;
        if (!hiltActivity.injected) {
            // The flag is set before injecting, so a repeated callback does nothing, even if this
            // injection throws.
            hiltActivity.injected = true;
            CharityDocumentsInjector injector = (CharityDocumentsInjector) hiltActivity.generatedComponent();
            // Fails fast if this base class is not the concrete activity being injected
            CharityDocumentsActivity charityActivity = (CharityDocumentsActivity) hiltActivity;
            injector.inject();
        }
    }
}
