/*
 * Abstract base for local marker implementations that also converts a raw binder into a
 * MarkerDelegate.
 */
package maps.model.aidl;

import android.os.IBinder;
import android.os.IInterface;

public abstract class MarkerDelegateStub extends RemoteBinder implements MarkerDelegate {
    public static MarkerDelegate asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        // In the same process queryLocalInterface returns the object that RemoteBinder attached,
        // which is used directly; otherwise a MarkerDelegateProxy sends calls through the binder.
        return iInterfaceQueryLocalInterface instanceof MarkerDelegate ? (MarkerDelegate) iInterfaceQueryLocalInterface : new MarkerDelegateProxy(iBinder);
    }

    protected MarkerDelegateStub() {
        super("com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }
}
