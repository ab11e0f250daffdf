/*
 * Client proxy for the polygon binder interface, built on ParcelProxy: each method writes the
 * interface token, adds any argument, sends its transaction code and decodes the reply.
 */
package maps.model.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class PolygonDelegateProxy extends ParcelProxy implements PolygonDelegate {
    public PolygonDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IPolygonDelegate");
    }

    @Override // maps.model.aidl.PolygonDelegate
    public final int getPointCount() throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        // The count is the single int in the reply, which is recycled before returning.
        Parcel parcel = transactForResult(newRequestParcel, 20);
        int readInt = parcel.readInt();
        parcel.recycle();
        return readInt;
    }

    @Override // maps.model.aidl.PolygonDelegate
    public final boolean equalsRemote(PolygonDelegate polygonDelegate) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        // The other polygon is written with writeStrongInterface.
        ParcelUtils.writeStrongInterface(newRequestParcel, polygonDelegate);
        Parcel parcel = transactForResult(newRequestParcel, 19);
        // A nonzero int means the remote reports the two polygons equal.
        boolean equal = parcel.readInt() != 0;
        parcel.recycle();
        return equal;
    }

    @Override // maps.model.aidl.PolygonDelegate
    public final void remove() throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        transactVoid(newRequestParcel, 1);
    }
}
