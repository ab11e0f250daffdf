/*
 * Injects a TermsAccessHiltActivity once its context first becomes available. It casts the
 * activity's lazily built component to TermsAccessInjector and calls it, with the activity's
 * injected flag as shared state.
 */
package app.terms;

import android.content.Context;

import com.app.tgtg.activities.login.terms.TermsAccessActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class TermsAccessContextListener implements OnContextAvailableListener {
    public final TermsAccessHiltActivity activity;

    public TermsAccessContextListener(TermsAccessHiltActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        TermsAccessHiltActivity hiltActivity = this.activity;
        if (!hiltActivity.injected) {
            // Set before the call, so later context callbacks skip injection even if this one
            // throws.
            hiltActivity.injected = true;
            TermsAccessInjector injector = (TermsAccessInjector) hiltActivity.generatedComponent();
            // Fails fast if this base class is not the concrete activity being injected
            TermsAccessActivity termsActivity = (TermsAccessActivity) hiltActivity;
            injector.inject();
        }
    }
}
