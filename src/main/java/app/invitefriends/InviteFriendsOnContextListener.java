/*
 * Runs member injection for a HiltInviteFriendsActivity when a context becomes available. It casts
 * the result of generatedComponent() to InviteFriendsInjector and calls inject, and the activity's
 * injected flag makes later callbacks do nothing.
 */
package app.invitefriends;

import android.content.Context;

import com.app.tgtg.activities.tabmorestuff.invitefriends.InviteFriendsActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class InviteFriendsOnContextListener implements OnContextAvailableListener {
  public final HiltInviteFriendsActivity activity;

  public InviteFriendsOnContextListener(HiltInviteFriendsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    HiltInviteFriendsActivity activity = this.activity;
    if (!activity.injected) {
      // The flag is set before injecting, so later callbacks skip this block even if inject
      // throws.
      activity.injected = true;
      InviteFriendsInjector injector = (InviteFriendsInjector) activity.generatedComponent();
      // Checks that the generated base is the expected activity.
      InviteFriendsActivity inviteFriendsActivity = (InviteFriendsActivity) activity;
      injector.inject();
    }
  }
}
