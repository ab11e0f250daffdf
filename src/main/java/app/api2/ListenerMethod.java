/*
 * Generic base that only fixes the A and L types; its constructor takes a listener key but does
 * not keep it.
 */
package app.api2;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.internal.ListenerHolder;

public abstract class ListenerMethod<A, L> {
    public ListenerMethod(@NonNull ListenerHolder.ListenerKey<L> listenerKey) {
    }
}
