/*
 * Holds a remote binder and its interface descriptor for the proxies, builds request parcels
 * stamped with that descriptor and runs synchronous transactions. Both helpers recycle the
 * request; transactForResult gives its reply to the caller to recycle, while transactVoid recycles
 * it itself.
 */
package maps.model.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ParcelProxy implements IInterface {
    public final String descriptor;
    public final IBinder remote;

    public ParcelProxy(IBinder remote, String str) {
        this.remote = remote;
        this.descriptor = str;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final Parcel newRequestParcel() {
        Parcel obtain = Parcel.obtain();
        // This token is what RemoteBinder.onTransact checks with enforceInterface on the receiving
        // side.
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    public final Parcel transactForResult(Parcel request, int code) throws RemoteException {
        Parcel parcel2 = Parcel.obtain();
        try {
            this.remote.transact(code, request, parcel2, 0);
            // Rethrows locally an exception the remote side wrote into the reply.
            parcel2.readException();
            return parcel2;
        } catch (RuntimeException | RemoteException e) {
            // On failure the reply is recycled before rethrowing, because the caller never
            // receives it.
            parcel2.recycle();
            throw e;
        } finally {
            request.recycle();
        }
    }

    public final void transactVoid(Parcel request, int code) throws RemoteException {
        Parcel parcel2 = Parcel.obtain();
        try {
            this.remote.transact(code, request, parcel2, 0);
            parcel2.readException();
        } finally {
            request.recycle();
            parcel2.recycle();
        }
    }
}
