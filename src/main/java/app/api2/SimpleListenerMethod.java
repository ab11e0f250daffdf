/*
 * ListenerMethod that keeps a RegistrationMethods builder; the listener key goes to the
 * superclass, which does not store it.
 */
package app.api2;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegistrationMethods;

public final class SimpleListenerMethod extends ListenerMethod {

    public final RegistrationMethods.Builder holder;

    public SimpleListenerMethod(RegistrationMethods.Builder holder, ListenerHolder.ListenerKey listenerKey) {
        super(listenerKey);
        this.holder = holder;
    }
}
