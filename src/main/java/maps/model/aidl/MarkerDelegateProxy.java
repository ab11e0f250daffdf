/*
 * Client proxy for the marker binder interface. Getters build a token-prefixed request with
 * newRequestParcel, call transactForResult with their code, read one value and recycle the reply;
 * setters and actions write their argument and call transactVoid, which recycles both parcels.
 * Each method's transaction code and value type must match the remote side, since a mismatch makes
 * the remote run or read the wrong thing.
 */
package maps.model.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class MarkerDelegateProxy extends ParcelProxy implements MarkerDelegate {
    public MarkerDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }

    @Override // maps.model.aidl.MarkerDelegate
    public final LatLng getPosition() throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        Parcel parcel = transactForResult(newRequestParcel, 4);
        // The position is decoded with LatLng.CREATOR through ParcelUtils.readTypedValue.
        LatLng latLng = (LatLng) ParcelUtils.readTypedValue(parcel, LatLng.CREATOR);
        parcel.recycle();
        return latLng;
    }

    @Override // maps.model.aidl.MarkerDelegate
    public final void setRotation(float f) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        // The float is the only argument after the interface token.
        newRequestParcel.writeFloat(f);
        transactVoid(newRequestParcel, 27);
    }

    @Override // maps.model.aidl.MarkerDelegate
    public final String getTitle() throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        Parcel parcel = transactForResult(newRequestParcel, 8);
        String string = parcel.readString();
        parcel.recycle();
        return string;
    }

    @Override // maps.model.aidl.MarkerDelegate
    public final void hideInfoWindow() throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        transactVoid(newRequestParcel, 11);
    }

    @Override // maps.model.aidl.MarkerDelegate
    public final void setIcon(IObjectWrapper bitmapDescriptorHandle) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        // The icon goes over as a wrapped handle, such as the one
        // BitmapDescriptorFactoryProxy.fromBitmap returns.
        ParcelUtils.writeStrongInterface(newRequestParcel, bitmapDescriptorHandle);
        transactVoid(newRequestParcel, 18);
    }

    @Override // maps.model.aidl.MarkerDelegate
    public final void setSnippet(String str) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        // Parcel.writeString accepts null, so a null snippet is sent as a null string.
        newRequestParcel.writeString(str);
        transactVoid(newRequestParcel, 5);
    }

    @Override // maps.model.aidl.MarkerDelegate
    public final String getId() throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        // getId and getTitle decode identically; only the transaction code, 6 versus 8, tells the
        // remote which string to return.
        Parcel parcel = transactForResult(newRequestParcel, 6);
        String string = parcel.readString();
        parcel.recycle();
        return string;
    }

    @Override // maps.model.aidl.MarkerDelegate
    public final void remove() throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        // Like every void call here, remove relies on transactVoid to recycle the request and the
        // reply.
        transactVoid(newRequestParcel, 1);
    }

    @Override // maps.model.aidl.MarkerDelegate
    public final int getZIndex() throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        Parcel parcel = transactForResult(newRequestParcel, 17);
        int readInt = parcel.readInt();
        parcel.recycle();
        return readInt;
    }

    @Override // maps.model.aidl.MarkerDelegate
    public final boolean isInfoWindowShown() throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        Parcel parcel = transactForResult(newRequestParcel, 13);
        int i = ParcelUtils.flags;
        // Any nonzero int means the info window is shown; zero means hidden.
        boolean shown = parcel.readInt() != 0;
        parcel.recycle();
        return shown;
    }

    @Override // maps.model.aidl.MarkerDelegate
    public final boolean equalsRemote(MarkerDelegate markerDelegate) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        // The other marker is written via writeStrongInterface; a nonzero reply int means the
        // remote reports the two equal.
        ParcelUtils.writeStrongInterface(newRequestParcel, markerDelegate);
        Parcel parcel = transactForResult(newRequestParcel, 16);
        boolean equal = parcel.readInt() != 0;
        parcel.recycle();
        return equal;
    }

    @Override // maps.model.aidl.MarkerDelegate
    public final void setPosition(LatLng latLng) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        // Written with ParcelUtils.writeTypedValue, the counterpart of the read in getPosition.
        ParcelUtils.writeTypedValue(newRequestParcel, latLng);
        transactVoid(newRequestParcel, 3);
    }

    @Override // maps.model.aidl.MarkerDelegate
    public final void setTitle(String str) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        // Encoded like setSnippet, but code 7 selects the title setter instead.
        newRequestParcel.writeString(str);
        transactVoid(newRequestParcel, 7);
    }
}
