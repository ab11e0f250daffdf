/*
 * Client proxy for the circle binder interface. Each method writes the interface token through
 * newRequestParcel, adds any argument, sends its own transaction code and reads one typed value
 * from the reply before recycling it; the codes and read types must stay in step with how the
 * remote side numbers its calls and writes its replies.
 */
package maps.model.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CircleDelegateProxy extends ParcelProxy implements CircleDelegate {
    public CircleDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.ICircleDelegate");
    }

    @Override // maps.model.aidl.CircleDelegate
    public final String getId() throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        Parcel parcel = transactForResult(newRequestParcel, 2);
        String string = parcel.readString();
        parcel.recycle();
        return string;
    }

    @Override // maps.model.aidl.CircleDelegate
    public final int getStrokeColor() throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        Parcel parcel = transactForResult(newRequestParcel, 18);
        int readInt = parcel.readInt();
        parcel.recycle();
        return readInt;
    }

    @Override // maps.model.aidl.CircleDelegate
    public final boolean equalsRemote(CircleDelegate circleDelegate) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        // The other circle goes through ParcelUtils.writeStrongInterface, and the reply's int is
        // nonzero when the remote reports the two equal.
        ParcelUtils.writeStrongInterface(newRequestParcel, circleDelegate);
        Parcel parcel = transactForResult(newRequestParcel, 17);
        boolean equal = parcel.readInt() != 0;
        parcel.recycle();
        return equal;
    }

    @Override // maps.model.aidl.CircleDelegate
    public final double getRadius() throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        // The reply is read as a double, so the remote must write exactly a double for this code.
        Parcel parcel = transactForResult(newRequestParcel, 6);
        double d = parcel.readDouble();
        parcel.recycle();
        return d;
    }

    @Override // maps.model.aidl.CircleDelegate
    public final void remove() throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        // transactVoid recycles both parcels, so a void call needs no cleanup here.
        transactVoid(newRequestParcel, 1);
    }
}
