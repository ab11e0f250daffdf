/*
 * Runs member injection for a HiltEmailAccessActivity when a context becomes available. It casts
 * the result of generatedComponent() to EmailAccessActivityInjector and calls inject, and the
 * activity's injected flag makes later callbacks do nothing.
 */
package app.email.login;

import android.content.Context;

import com.app.tgtg.activities.login.email.EmailAccessActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class EmailAccessOnContextListener implements OnContextAvailableListener {
  public final HiltEmailAccessActivity activity;

  public EmailAccessOnContextListener(HiltEmailAccessActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    HiltEmailAccessActivity activity = this.activity;
    if (!activity.injected) {
      // The flag is set before injecting, so later callbacks skip this block even if inject
      // throws.
      activity.injected = true;
      EmailAccessActivityInjector injector = (EmailAccessActivityInjector) activity.generatedComponent();
      // Checks that the generated base is the expected activity.
      EmailAccessActivity emailAccessActivity = (EmailAccessActivity) activity;
      injector.inject();
    }
  }
}
