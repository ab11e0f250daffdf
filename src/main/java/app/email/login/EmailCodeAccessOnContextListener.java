/*
 * Runs member injection for a HiltEmailCodeAccessActivity when a context becomes available. It
 * casts the result of generatedComponent() to EmailCodeAccessActivityInjector and calls inject,
 * and the activity's injected flag turns every later callback into a no-op.
 */
package app.email.login;

import android.content.Context;

import com.app.tgtg.activities.login.email.EmailCodeAccessActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class EmailCodeAccessOnContextListener implements OnContextAvailableListener {
  public final HiltEmailCodeAccessActivity activity;

  public EmailCodeAccessOnContextListener(HiltEmailCodeAccessActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    HiltEmailCodeAccessActivity activity = this.activity;
    if (!activity.injected) {
      // The flag is set before injecting, so later callbacks skip this block even if inject
      // throws.
      activity.injected = true;
      EmailCodeAccessActivityInjector injector = (EmailCodeAccessActivityInjector) activity.generatedComponent();
      // Checks that the generated base is the expected activity.
      EmailCodeAccessActivity emailCodeAccessActivity = (EmailCodeAccessActivity) activity;
      injector.inject();
    }
  }
}
