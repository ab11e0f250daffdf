/*
 * Client side of the location manager service. Each method writes the interface token and its
 * arguments in the order the service reads them, then makes a blocking transaction with a fixed
 * code. Only getLastLocation reads a value from the reply; the others return once the reply shows
 * no exception, leaving results to the holder and listener objects passed in.
 */
package app.location;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

import app.locationapi.CurrentLocationParams;
import app.locationapi.RemoteCallbackRequest;

public final class LocationManagerProxy extends RemoteProxy implements LocationManagerService {
    public LocationManagerProxy(IBinder b) {
        super(b, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override // app.location.LocationManagerService
    public final void requestLocationUpdates(LocationListener locationListener, LocationRequest locationRequest, BooleanTaskHolder booleanTaskHolder) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelHelper.writeParcelable(obtainRequestParcel, locationListener);
        ParcelHelper.writeParcelable(obtainRequestParcel, locationRequest);
        // The listener and request are written first, then the holder with the nullable writer.
        // This order and code 88 must match the service side.
        ParcelHelper.writeNullableParcelable(obtainRequestParcel, booleanTaskHolder);
        transact(obtainRequestParcel, 88);
    }

    @Override // app.location.LocationManagerService
    public final Location getLastLocation() throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // Uses its own reply parcel instead of transact, because the Location has to be read from
        // the reply before the reply is recycled.
        Parcel data = Parcel.obtain();
        Location location;
        try {
            remote.transact(7, obtainRequestParcel, data, 0);
            data.readException();
            location = (Location) ParcelHelper.readParcelable(data, Location.CREATOR);
        } catch (RemoteException | RuntimeException e) {
            data.recycle();
            throw e;
        } finally {
            obtainRequestParcel.recycle();
        }
        // On success the reply is recycled only after the Location has been read out of it.
        data.recycle();
        return location;
    }

    @Override // app.location.LocationManagerService
    public final void requestRemoteCallback(RemoteCallbackRequest request, TaskHolder taskHolder) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelHelper.writeParcelable(obtainRequestParcel, request);
        ParcelHelper.writeNullableParcelable(obtainRequestParcel, taskHolder);
        transact(obtainRequestParcel, 82);
    }

    @Override // app.location.LocationManagerService
    public final void requestCurrentLocation(CurrentLocationParams currentLocationRequest, SettingsTaskHolder holder) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelHelper.writeParcelable(obtainRequestParcel, currentLocationRequest);
        ParcelHelper.writeNullableParcelable(obtainRequestParcel, holder);
        // A null string is sent as a trailing argument after the request and the holder.
        obtainRequestParcel.writeString(null);
        transact(obtainRequestParcel, 63);
    }

    @Override // app.location.LocationManagerService
    public final void removeLocationUpdates(LocationPickerView settings) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelHelper.writeParcelable(obtainRequestParcel, settings);
        // Unlike the others, this call sends no holder, so its outcome is known only from whether
        // the transaction throws.
        transact(obtainRequestParcel, 59);
    }

    @Override // app.location.LocationManagerService
    public final void requestLocationUpdatesWithContext(LocationListener locationListener, BooleanTaskHolder booleanTaskHolder) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelHelper.writeParcelable(obtainRequestParcel, locationListener);
        ParcelHelper.writeNullableParcelable(obtainRequestParcel, booleanTaskHolder);
        transact(obtainRequestParcel, 89);
    }
}
