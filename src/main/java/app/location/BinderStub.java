/*
 * Base for local Binder objects that serve one interface descriptor. Incoming transactions are
 * checked and then handed to dispatchTransaction, which subclasses override to decode each call.
 */
package app.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    public BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes up to IBinder.LAST_CALL_TRANSACTION are app calls, so the caller's interface token
        // must match. Higher codes go to Binder first and reach dispatchTransaction only if Binder
        // leaves them unhandled.
        if (code <= 16777215) {
            data.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)) {
            return true;
        }
        return dispatchTransaction(code, data);
    }

    public boolean dispatchTransaction(int code, Parcel data) throws RemoteException {
        throw null;
    }
}
