/*
 * Runs a wrapped API call against a client and routes each outcome back into that call as a
 * Status. execute invokes the call, and remote failures become a Status passed to the call's j
 * method. Runtime exceptions become a Status naming the exception. register tracks the call in a
 * PendingRequestRegistry until it completes.
 */
package app.api2;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public final class ApiCallRunner extends StatusConverter {

    public final com.google.android.gms.common.api.internal.a_2 apiCall;

    public ApiCallRunner(ue.l_2 apiCall) {
        super(1);
        this.apiCall = apiCall;
    }

    @Override
    public final void reportFailure(@NonNull Status status) {
        try {
            this.apiCall.j(status);
        } catch (IllegalStateException e2) {
            Log.w("ApiCallRunner", "Exception reporting failure", e2);
        }
    }

    @Override
    public final void reportException(@NonNull RuntimeException e) {
        // The message joins the simple class name and the localized message, so an
        // IllegalArgumentException with message "bad id" gives "IllegalArgumentException: bad id".
        reportFailure(new Status(10, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage()));
    }

    @Override
    public final void execute(ClientCall clientCall) throws DeadObjectException {
        try {
            try {
                this.apiCall.i((com.google.android.gms.common.api.a_2.e_2) clientCall.client);
            } catch (DeadObjectException e) {
                Status status = new Status(8, e.getLocalizedMessage(), 0);
                this.apiCall.j(status);
                // Rethrown after reporting so the caller still learns that the remote process is
                // gone; any other RemoteException ends here.
                throw e;
            } catch (RemoteException e2) {
                Status status2 = new Status(8, e2.getLocalizedMessage(), 0);
                this.apiCall.j(status2);
            }
        } catch (RuntimeException e3) {
            reportException(e3);
        }
    }

    @Override
    public final void register(@NonNull PendingRequestRegistry owner, boolean z) {
        com.google.android.gms.common.api.internal.a_2 call = apiCall;
        // The flag is read later by cancelAll, and the PendingResultRemover removes this entry
        // once the call reports completion.
        owner.pendingResults.put(call, z);
        call.a(new PendingResultRemover(owner, call));
    }
}
