package app.api2;

import android.os.RemoteException;

import androidx.annotation.NonNull;

public abstract class TaskApiCall<A, ResultT> {

    public final we.d_2[] methods;
    public final boolean autoResolve;
    public final int featureId;

    /**
     * Leaves methods null and featureId 0, so auto-resolve is always off for calls built this way.
     */
    @Deprecated
    public TaskApiCall() {
        this.methods = null;
        this.autoResolve = false;
        this.featureId = 0;
    }

    public TaskApiCall(we.d_2[] clientFeatureArr, boolean z, int i) {
        this.methods = clientFeatureArr;
        // Features without a requested auto-resolve are never auto-resolved, and a null feature
        // array always disables auto-resolve whatever z says.
        this.autoResolve = clientFeatureArr != null && z;
        this.featureId = i;
    }

    public abstract void doExecute(@NonNull com.google.android.gms.common.api.a_2.e_2 anyClient, @NonNull ig.h_2 taskCompletionSource) throws RemoteException;

    public static final class Builder<A, ResultT> {

        public RemoteCallback remoteCall;

        public we.d_2[] features;

        /**
         * Defaults to true, but the constructor still turns it off when features is null.
         */
        public boolean autoResolve = true;

        public int featureId = 0;

        @NonNull
        public final TaskApiCallImpl build() {
            // build fails when no remote call was set, since doExecute would otherwise have
            // nothing to run.
            ze.p_2.a("execute parameter required", this.remoteCall != null);
            return new TaskApiCallImpl(this, this.features, this.autoResolve, this.featureId);
        }
    }
}
