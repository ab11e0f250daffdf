/*
 * Context-available callback that injects the onboarding activity through its component on the
 * first call only.
 */
package onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.tgtg.activities.login.onboarding.OnboardingActivity;

public final class OnboardingActivityContextListener implements OnContextAvailableListener {

  public final OnboardingActivityBase activity;

  public OnboardingActivityContextListener(OnboardingActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // The injected flag is stored on the activity, so a second callback for the same instance does
    // nothing.
    if (!activity.injected) {
      activity.injected = true;
      OnboardingActivityInjector injector = (OnboardingActivityInjector) activity.generatedComponent();
      // Fails fast when the base class is used by another activity
      OnboardingActivity onboardingActivity = (OnboardingActivity) activity;
      // injectActivity4 receives no argument, so the cast above only checks the activity's type.
      injector.injectActivity4();
    }
  }
}
