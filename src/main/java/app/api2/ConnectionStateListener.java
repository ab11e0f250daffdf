/*
 * Turns state-change callbacks into messages on the owning manager's handler, so the new state is
 * handled on that handler's thread rather than on the caller's thread.
 */
package app.api2;

import android.os.Handler;

public final class ConnectionStateListener implements ManufacturerFragment.Callback {
    public final ClientLifecycleManager owner;

    public ConnectionStateListener(ClientLifecycleManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(boolean state) {
        Handler handler = this.owner.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(state)));
    }
}
