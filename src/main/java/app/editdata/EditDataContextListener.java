/*
 * Performs one-time Hilt member injection for an EditDataBaseActivity when its context becomes
 * available, by marking it injected, obtaining its component as an EditDataInjector and calling
 * injectEditDataActivity.
 */
package app.editdata;

import android.content.Context;

import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class EditDataContextListener implements OnContextAvailableListener {
    public final EditDataBaseActivity activity;

    public EditDataContextListener(EditDataBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        EditDataBaseActivity activity = this.activity;
        if (activity.injected) {
            return;
        }
        // Set before injecting, so later context callbacks return early even if injection threw.
        activity.injected = true;
        EditDataInjector injector = (EditDataInjector) activity.generatedComponent();
        // verifies that the host is the concrete activity before injecting
        EditDataActivity editDataActivity = (EditDataActivity) activity;
        injector.injectEditDataActivity();
    }
}
