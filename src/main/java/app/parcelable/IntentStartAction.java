/*
 * Pending action that, when executed, starts the stored intent for a result through the lifecycle
 * host with request code 2; a null intent makes execute do nothing.
 */
package app.parcelable;

import android.content.Intent;

import gmsclient.LifecycleHost;

public final class IntentStartAction extends PendingAction {
    public final Intent intent;
    public final LifecycleHost launcher;

    public IntentStartAction(Intent intent, LifecycleHost launcher) {
        this.intent = intent;
        this.launcher = launcher;
    }

    @Override
    public final void execute() {
        Intent intent = this.intent;
        if (intent != null) {
            launcher.startActivityForResult(intent, 2);
        }
    }
}
