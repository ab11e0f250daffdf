/*
 * Declares three remote calls on the advertising ID service, and AdvertisingIdServiceProxy carries
 * each one over a binder.
 */
package jalmevex;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {

    String getAdvertisingId() throws RemoteException;

    boolean isLimitAdTrackingEnabled() throws RemoteException;

    boolean setLimitAdTracking() throws RemoteException;

}
