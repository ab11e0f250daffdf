/*
 * Server-side base for the binder interfaces: the constructor attaches this object under a
 * descriptor, so a same-process queryLocalInterface returns it directly, and onTransact filters
 * calls before dispatchTransact.
 */
package maps.model.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteBinder extends Binder implements IInterface {
    public RemoteBinder(String str) {
        attachInterface(this, str);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    public boolean dispatchTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        throw null;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int i2) throws RemoteException {
        // Codes up to 16777215, the top of the user call range, must carry a matching interface
        // token; larger system codes go to Binder.onTransact first.
        if (code <= 16777215) {
            parcel.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, parcel, reply, i2)) {
            return true;
        }
        return dispatchTransact(code, parcel, reply);
    }
}
