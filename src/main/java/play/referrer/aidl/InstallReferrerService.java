/*
 * Binder interface for fetching an install-referrer Bundle from a remote service, with an abstract
 * stub base and a nested proxy. getInstallReferrer writes the descriptor token, a presence marker
 * and the request bundle, makes a synchronous call with code 1, then reads the reply: a leading 0
 * means no bundle, otherwise a Bundle is built with Bundle.CREATOR.
 */
package play.referrer.aidl;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import binder.BinderProxyBase;
import binder.BinderStubBase;
import binder.BinderUtils;

public interface InstallReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

    public abstract class InstallReferrerStub extends BinderStubBase implements InstallReferrerService {

        public static final int defaultFlags;

        static {
            defaultFlags = 0;
        }

        public static final class InstallReferrerProxy extends BinderProxyBase implements InstallReferrerService {
            public InstallReferrerProxy(final IBinder iBinder) {
                super(iBinder);
            }

            @Override // play.referrer.aidl.InstallReferrerService
            public final Bundle getInstallReferrer(final Bundle bundle) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                obtain.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                final int flags = BinderUtils.flags;
                // marks the bundle as present before writing it
                obtain.writeInt(1);
                // The bundle must be non-null; it is written unconditionally, so null fails with
                // NullPointerException here.
                bundle.writeToParcel(obtain, 0);
                final Parcel obtain2 = Parcel.obtain();
                try {
                    this.remote.transact(1, obtain, obtain2, 0);
                    // Rethrows any exception the remote service wrote into the reply.
                    obtain2.readException();
                } catch (RuntimeException | RemoteException ex) {
                    // Recycled only on failure, because on success the reply is still read below.
                    obtain2.recycle();
                    throw ex;
                } finally {
                    // The request is recycled on every path once the call returns or fails.
                    obtain.recycle();
                }
                final Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                final Bundle bundle2 = (obtain2.readInt() == 0) ? null : creator.createFromParcel(obtain2);
                obtain2.recycle();
                return bundle2;
            }
        }
    }
}
