package app.api2;

import androidx.annotation.NonNull;

public abstract class ListenerMethod<A, L> {
    /**
     * The key is taken only to fix the listener type; this class keeps nothing from it.
     */
    public ListenerMethod(@NonNull ListenerHolder.ListenerKey<L> listenerKey) {
    }
}
