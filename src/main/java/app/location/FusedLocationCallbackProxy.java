package app.location;

import android.os.IBinder;

public final class FusedLocationCallbackProxy extends RemoteProxy implements FusedLocationCallback {
    public FusedLocationCallbackProxy(IBinder b) {
        // The descriptor must equal FusedLocationCallbackStub's, or enforceInterface rejects
        // calls.
        super(b, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }
}
