package app.api2;

import androidx.annotation.NonNull;

public final class ListenerRegistration {
    public final ListenerMethod unregister;
    public final RegistrationBase listenerHolder;
    public final Runnable noOp;

    public ListenerRegistration(@NonNull RegistrationBase listenerHolder, @NonNull ListenerMethod unregister) {
        // Every registration gets the shared no-op runnable, so this field is never null.
        this.noOp = NoOpRunnable.INSTANCE;
        this.listenerHolder = listenerHolder;
        this.unregister = unregister;
    }
}
