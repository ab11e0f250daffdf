/*
 * Base for Binder client proxies. A request parcel starts with the interface token, and transact
 * sends it and checks the reply for a remote exception.
 */
package app.location;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    public RemoteProxy(IBinder b, String descriptor) {
        this.remote = b;
        this.descriptor = descriptor;
    }

    public final Parcel obtainRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    /**
     * Makes a blocking call with flags 0. Both parcels are recycled even when the call throws, so
     * callers must not touch data afterwards.
     */
    public final void transact(Parcel data, int tag) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(tag, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
