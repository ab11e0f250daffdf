/*
 * Client proxy for the bitmap-descriptor factory binder: fromBitmap writes the interface token and
 * the bitmap, runs transaction code 6 through ParcelProxy, and wraps the binder found in the reply
 * as an IObjectWrapper.
 */
package maps.model.aidl;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class BitmapDescriptorFactoryProxy extends ParcelProxy implements BitmapDescriptorFactoryDelegate {
    public BitmapDescriptorFactoryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }

    @Override // maps.model.aidl.BitmapDescriptorFactoryDelegate
    public final IObjectWrapper fromBitmap(Bitmap bitmap) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtils.writeTypedValue(newRequestParcel, bitmap);
        // The reply holds a binder reference, which the next line wraps as a
        // IObjectWrapper.
        Parcel parcel = transactForResult(newRequestParcel, 6);
        IObjectWrapper bitmapDescriptorHandleAsInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // transactForResult leaves the reply to the caller on success, so it is recycled here once
        // read.
        parcel.recycle();
        return bitmapDescriptorHandleAsInterface;
    }
}
