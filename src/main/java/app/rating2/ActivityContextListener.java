/*
 * Performs one-time Hilt member injection for a HiltInjectedActivity when its context becomes
 * available, obtaining its component as a RatingActivityInjector and calling injectRatingActivity.
 */
package app.rating2;

import android.content.Context;

import com.app.tgtg.activities.rating.RatingActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final HiltInjectedActivity activity;

    public ActivityContextListener(HiltInjectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltInjectedActivity activity = this.activity;
        if (activity.injected) {
            return;
        }
        // Marked before injecting, so repeat context callbacks return early, even after a failed
        // injection.
        activity.injected = true;
        RatingActivityInjector injector = (RatingActivityInjector) activity.generatedComponent();
        // verifies that the host is the concrete activity before injecting
        RatingActivity ratingActivity = (RatingActivity) activity;
        injector.injectRatingActivity();
    }
}
