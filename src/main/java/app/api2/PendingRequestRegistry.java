/*
 * Tracks outstanding pending results and task completion sources, each with a Boolean flag, so
 * that cancelAll can fail them with one Status. PendingResultRemover and TaskCancelRemover remove
 * entries when they complete.
 */
package app.api2;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingRequestRegistry {

    /**
     * Weak keys let an abandoned result drop out without being removed explicitly; the
     * synchronized wrapper guards single operations but not iteration.
     */
    public final Map pendingResults = Collections.synchronizedMap(new WeakHashMap());

    public final Map pendingTasks = Collections.synchronizedMap(new WeakHashMap());

    public final void cancelAll(boolean includeAll, Status status) {
        HashMap hashMap;
        synchronized (this.pendingResults) {
            // Each map is copied under its own lock and iterated outside it, so completion
            // callbacks that remove entries while failures are delivered cannot disturb the loop.
            // For example, {r1: true, r2: false} with includeAll false fails only r1.
            hashMap = new HashMap(this.pendingResults);
        }
        HashMap hashMap2;
        synchronized (this.pendingTasks) {
            hashMap2 = new HashMap(this.pendingTasks);
        }
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            if (includeAll || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
            }
        }
        Iterator it = hashMap2.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry2 = (Map.Entry) it.next();
            if (includeAll || ((Boolean) entry2.getValue()).booleanValue()) {
                ((TaskCompletionSource) entry2.getKey()).trySetException(new ApiException(status));
            }
        }
    }
}
