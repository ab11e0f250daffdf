/*
 * Lifecycle callback that attaches itself to a ClientLifecycleManager while its host is started.
 * It registers with the fragment when constructed, and attaches on start or resume only when
 * pendingRegistrations holds entries. On stop it clears the manager's registrations if it is still
 * the active callback.
 */
package app.api2;

import com.google.android.gms.common.GoogleApiAvailability;

public final class ConnectionlessCallback extends LifecycleCallbackBase {
    public final ClientLifecycleManager manager;
    public final u.b_2 pendingRegistrations = new u.b_2();

    public ConnectionlessCallback(LifecycleFragment fragment, ClientLifecycleManager manager, GoogleApiAvailability googleApiAvailability) {
        super(fragment, googleApiAvailability);
        this.manager = manager;
        fragment.addCallback("ConnectionlessLifecycleHelper", this);
    }

    @Override
    public final void onStop() {
        this.started = false;
        ClientLifecycleManager manager = this.manager;
        // The check and the clear run under the manager's shared lock, so a callback that has
        // already been replaced cannot wipe the registrations of the newer one.
        synchronized (ClientLifecycleManager.lock) {
            if (manager.activeCallback == this) {
                manager.activeCallback = null;
                manager.registrations.clear();
            }
        }
    }

    @Override
    public final void onResume() {
        if (this.pendingRegistrations.isEmpty()) {
            return;
        }
        this.manager.attachCallback(this);
    }

    @Override
    public final void onStart() {
        this.started = true;
        if (this.pendingRegistrations.isEmpty()) {
            return;
        }
        this.manager.attachCallback(this);
    }
}
