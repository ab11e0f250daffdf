/*
 * Receiving side of the callback interface. It decodes the two transaction codes and calls the
 * matching subclass method.
 */
package app.location;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class FusedLocationCallbackStub extends BinderStub implements FusedLocationCallback {
    public FusedLocationCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override // app.location.BinderStub
    public final boolean dispatchTransaction(int code, Parcel data) throws RemoteException {
        if (code == 1) {
            StatusResult status = (StatusResult) ParcelHelper.readParcelable(data, StatusResult.CREATOR);
            ParcelHelper.checkEndOfParcel(data);
            onStatusResult(status);
        } else if (code == 2) {
            onComplete();
        } else {
            // An unknown code returns false, which onTransact in BinderStub passes back to the
            // Binder framework as unhandled.
            return false;
        }
        return true;
    }
}
