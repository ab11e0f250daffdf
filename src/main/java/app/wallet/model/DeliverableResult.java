/*
 * Holds a task's result until a handler is also present, then passes the task to that handler.
 * onComplete stores the task and tries delivery. On delivery the entry under requestId is removed
 * from the shared pendingById map, and any posted run of this object is removed from mainHandler.
 * run on its own only drops the pending entry.
 */
package app.wallet.model;

import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.atomic.AtomicInteger;

public final class DeliverableResult<TResult extends IntentCallback> implements OnCompleteListener<TResult>, Runnable {
    public static final vf.e_2 mainHandler = new vf.e_2(Looper.getMainLooper());
    public static final SparseArray<DeliverableResult<?>> pendingById = new SparseArray<>(2);
    public static final AtomicInteger idGenerator = new AtomicInteger();
    public int requestId;
    public Task<TResult> result;
    public TaskResultHandler callback;

    @Override
    public final void run() {
        pendingById.delete(requestId);
    }

    public final void deliverIfReady() {
        // Does nothing while either is null, so it must run again after the missing one is set.
        if (result != null && callback != null) {
            pendingById.delete(requestId);
            mainHandler.removeCallbacks(this);
            if (callback != null) {
                TaskResultHandler callback = this.callback;
                Task<TResult> result = this.result;
                int requestCode = TaskResultHandler.requestCode;
                callback.handleResult(result);
            }
        }

    }

    @Override
    public final void onComplete(@NonNull Task<TResult> result) {
        this.result = result;
        deliverIfReady();
    }
}
