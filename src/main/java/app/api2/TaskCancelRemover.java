/*
 * Completion listener that removes a task source from its registry's pendingTasks when the task
 * finishes in any way, whether by success, failure or cancellation, so cancelAll stops trying to
 * fail it.
 */
package app.api2;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskCancelRemover implements OnCompleteListener {
    public final PendingRequestRegistry owner;
    public final TaskCompletionSource listener;

    public TaskCancelRemover(PendingRequestRegistry owner, TaskCompletionSource listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        owner.pendingTasks.remove(listener);
    }
}
