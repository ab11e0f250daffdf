/*
 * Binder callback interface for the fused location service, with a status report and a bare
 * completion signal.
 */
package app.location;

import android.os.IInterface;
import android.os.RemoteException;

public interface FusedLocationCallback extends IInterface {
    void onComplete() throws RemoteException;

    void onStatusResult(StatusResult statusResult) throws RemoteException;
}
