/*
 * Client side of the callback interface. Each method packs its arguments and makes a blocking
 * transaction to the remote object.
 */
package app.location;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class FusedLocationCallbackProxy extends RemoteProxy implements FusedLocationCallback {
    public FusedLocationCallbackProxy(IBinder b) {
        super(b, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override // app.location.FusedLocationCallback
    public final void onStatusResult(StatusResult statusResult) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeParcelable(data, statusResult);
        // Codes 1 and 2 must match the ones FusedLocationCallbackStub decodes for onStatusResult
        // and onComplete.
        transact(data, 1);
    }

    @Override // app.location.FusedLocationCallback
    public final void onComplete() throws RemoteException {
        transact(obtainRequestParcel(), 2);
    }
}
