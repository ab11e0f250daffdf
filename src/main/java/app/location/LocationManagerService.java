/*
 * Calls that the remote location manager service accepts. LocationManagerProxy implements them as
 * Binder transactions. Except for getLastLocation, results come back through the listener and
 * holder arguments rather than as return values.
 */
package app.location;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

import app.locationapi.CurrentLocationParams;
import app.locationapi.RemoteCallbackRequest;

public interface LocationManagerService extends IInterface {
    /**
     * The only call that returns data directly; the data is read from the transaction reply.
     */
    @Deprecated
    Location getLastLocation() throws RemoteException;

    void requestCurrentLocation(CurrentLocationParams currentLocationParams, SettingsTaskHolder settingsTaskHolder) throws RemoteException;

    void requestLocationUpdates(LocationListener locationListener, LocationRequest locationRequest, BooleanTaskHolder booleanTaskHolder) throws RemoteException;

    void requestLocationUpdatesWithContext(LocationListener locationListener, BooleanTaskHolder booleanTaskHolder) throws RemoteException;

    @Deprecated
    void requestRemoteCallback(RemoteCallbackRequest request, TaskHolder taskHolder) throws RemoteException;

    @Deprecated
    void removeLocationUpdates(LocationPickerView locationPickerView) throws RemoteException;
}
