/*
 * Base for binder client proxies. It keeps the remote IBinder, returns it from asBinder, and
 * offers transact, which sends one call and hands back the reply.
 */
package jalmevex;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceBinderProxy implements IInterface {

    public final IBinder binder;

    public ServiceBinderProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    // Always recycles the request; the caller recycles the returned reply.
    public final Parcel transact(Parcel data, int id) throws RemoteException {
        Parcel out = Parcel.obtain();

        try {
            // Flags 0 make this a two-way call, so the reply is filled in when it returns.
            this.binder.transact(id, data, out, 0);
            // Rethrows any exception the remote side wrote into the reply, before the caller reads
            // a result.
            out.readException();
        } catch (RuntimeException | RemoteException ex) {
            // The reply is recycled only on failure, because on success the caller takes ownership
            // of it.
            out.recycle();
            throw ex;
        } finally {
            data.recycle();
        }

        return out;
    }
}
