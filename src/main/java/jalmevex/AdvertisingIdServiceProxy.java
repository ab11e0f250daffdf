/*
 * Client side of the advertising ID binder interface. Each method obtains a request Parcel, writes
 * the interface token and passes it to ServiceBinderProxy.transact with its own transaction code.
 * It then reads one reply value and recycles the reply, and transact recycles the request. Binder
 * failures, or an exception the service writes into the reply, surface as RemoteException or
 * RuntimeException from transact.
 */
package jalmevex;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends ServiceBinderProxy implements AdvertisingIdService {

    public AdvertisingIdServiceProxy(IBinder bi) {
        super(bi);
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel parcelIn = Parcel.obtain();
        // The token goes first, ahead of any arguments, where a Binder stub reads it to check the
        // interface.
        parcelIn.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel parcelOut = this.transact(parcelIn, 6);

        int flags = ClientFlags.NONE;
        // Any nonzero int in the reply is read as true.
        boolean result = (parcelOut.readInt() != 0);
        parcelOut.recycle();
        return result;
    }

    @Override
    public final boolean setLimitAdTracking() throws RemoteException {
        Parcel parcelIn = Parcel.obtain();
        parcelIn.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        int flags = ClientFlags.NONE;
        // One int argument with the value 1 follows the token.
        parcelIn.writeInt(1);
        Parcel parcelOut = transact(parcelIn, 2);

        boolean bool = (parcelOut.readInt() != 0);
        parcelOut.recycle();
        return bool;
    }

    @Override
    public final String getAdvertisingId() throws RemoteException {
        Parcel parcelIn = Parcel.obtain();
        parcelIn.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel parcelOut = this.transact(parcelIn, 1);

        // Returns whatever string the service wrote, which can be null.
        String advertisingId = parcelOut.readString();
        parcelOut.recycle();
        return advertisingId;
    }
}
