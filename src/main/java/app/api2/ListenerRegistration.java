/*
 * Bundles a register method with its matching unregister method, plus a shared no-op Runnable.
 */
package app.api2;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.internal.RegisterListenerMethod;

public final class ListenerRegistration {
    public final ListenerMethod unregister;
    public final RegisterListenerMethod listenerHolder;
    public final Runnable noOp;

    public ListenerRegistration(@NonNull RegisterListenerMethod listenerHolder, @NonNull ListenerMethod unregister) {
        // Every instance shares NoOpRunnable.INSTANCE instead of allocating its own.
        this.noOp = NoOpRunnable.INSTANCE;
        this.listenerHolder = listenerHolder;
        this.unregister = unregister;
    }
}
