package app.api2;

import android.os.RemoteException;

public final class TaskApiCallImpl extends TaskApiCall {
    public final TaskApiCall.Builder builder;

    public TaskApiCallImpl(TaskApiCall.Builder builder,
                           we.d_2[] clientFeatureArr, boolean z, int i) {
        // The builder's features, autoResolve and featureId go to the base class, where a null
        // feature array turns auto-resolve off.
        super(clientFeatureArr, z, i);
        this.builder = builder;
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.a_2.e_2 anyClient, ig.h_2 taskCompletionSource)
            throws RemoteException {
        // builder.remoteCall is not null here, since build checks it first.
        this.builder.remoteCall.accept(anyClient, taskCompletionSource);
    }

}
