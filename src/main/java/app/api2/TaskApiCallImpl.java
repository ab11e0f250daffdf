/*
 * TaskApiCall whose doExecute hands the client and completion source to the RemoteCall held by its
 * Builder; a RemoteException from that call propagates to the caller.
 */
package app.api2;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskApiCallImpl extends TaskApiCall {
    public final TaskApiCall.Builder builder;

    public TaskApiCallImpl(TaskApiCall.Builder builder,
                           Feature[] clientFeatureArr, boolean z, int i) {
        // Features, auto-resolve and feature id go to TaskApiCall, which clears auto-resolve when
        // features is null.
        super(clientFeatureArr, z, i);
        this.builder = builder;
    }

    @Override
    public final void doExecute(Api.Client anyClient, TaskCompletionSource taskCompletionSource)
            throws RemoteException {
        this.builder.remoteCall.accept(anyClient, taskCompletionSource);
    }

}
