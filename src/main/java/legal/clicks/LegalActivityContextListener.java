/*
 * Context-available callback that injects the legal activity through its component the first time
 * it fires.
 */
package legal.clicks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.tgtg.activities.tabmorestuff.legal.LegalActivity;

public final class LegalActivityContextListener implements OnContextAvailableListener {
  public final LegalActivityBase activity;

  public LegalActivityContextListener(LegalActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // The flag lives on the activity, so any later callback for the same instance skips injection.
    if (!activity.injected) {
      activity.injected = true;
      LegalActivityInjector injector = (LegalActivityInjector) activity.generatedComponent();
      // Fails fast when the base class is used by another activity
      LegalActivity legalActivity = (LegalActivity) activity;
      // injectActivity3 takes no argument; the activity reference above serves only the type
      // check.
      injector.injectActivity3();
    }
  }
}
