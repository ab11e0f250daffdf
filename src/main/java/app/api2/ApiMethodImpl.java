/*
 * Base for API methods whose outcome completes a completionSource: subclasses supply doExecute,
 * and execute maps the exceptions it throws to failures on that source.
 */
package app.api2;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public abstract class ApiMethodImpl extends ApiMethodBase {
    public final ig.h_2 completionSource;

    public ApiMethodImpl(int featureId, ig.h_2 completionSource) {
        super(featureId);
        this.completionSource = completionSource;
    }

    public abstract void doExecute(ClientCall client) throws RemoteException;

    @Override
    public final void reportFailure(@NonNull Status status) {
        // The Status is wrapped in an ApiException, so the source receives an exception that
        // carries the status.
        completionSource.c(new ApiException(status));
    }

    @Override
    public final void reportException(@NonNull RuntimeException e) {
        completionSource.c(e);
    }

    @Override
    public final void execute(ClientCall client) throws DeadObjectException {
        try {
            doExecute(client);
        } catch (DeadObjectException e) {
            reportFailure(StatusConverter.fromRemoteException(e));
            // Rethrown so the caller still sees that the remote process has died, while any other
            // RemoteException is only reported.
            throw e;
        } catch (RemoteException e) {
            reportFailure(StatusConverter.fromRemoteException(e));
        } catch (RuntimeException e) {
            // Runtime exceptions go to the source unwrapped, the same way reportException handles
            // them.
            completionSource.c(e);
        }
    }
}
