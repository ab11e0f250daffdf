/*
 * Base for a task-based API call that holds its required features, auto-resolve flag and feature
 * id; subclasses implement doExecute to complete a TaskCompletionSource. Builder collects a
 * RemoteCall and options, then builds a TaskApiCallImpl that delegates to that RemoteCall.
 */
package app.api2;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskApiCall<A, ResultT> {

    public final Feature[] methods;
    public final boolean autoResolve;
    public final int featureId;

    @Deprecated
    public TaskApiCall() {
        this.methods = null;
        this.autoResolve = false;
        this.featureId = 0;
    }

    public TaskApiCall(Feature[] clientFeatureArr, boolean z, int i) {
        this.methods = clientFeatureArr;
        // Auto-resolve needs a feature array: (null, true, 5) gives false, and it is true only for
        // a non-null array with z true.
        this.autoResolve = clientFeatureArr != null && z;
        this.featureId = i;
    }

    public abstract void doExecute(@NonNull Api.Client anyClient, @NonNull TaskCompletionSource taskCompletionSource) throws RemoteException;

    public static final class Builder<A, ResultT> {

        public RemoteCall remoteCall;

        public Feature[] features;

        public boolean autoResolve = true;

        public int featureId = 0;

        @NonNull
        public final TaskApiCallImpl build() {
            Preconditions.checkArgument(this.remoteCall != null, "execute parameter required");
            // The builder itself is passed on, so the built call reads remoteCall when it runs and
            // sees any later change to it.
            return new TaskApiCallImpl(this, this.features, this.autoResolve, this.featureId);
        }
    }
}
