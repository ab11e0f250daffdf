package app.api2;

import androidx.annotation.NonNull;

public final class TaskCancelRemover implements ig.c_2 {
    public final PendingRequestRegistry owner;
    public final ig.h_2 listener;

    public TaskCancelRemover(PendingRequestRegistry owner, ig.h_2 listener) {
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * Drops the completion source from the registry once its task completes, so cancelAll no
     * longer reaches it.
     */
    @Override
    public final void g(@NonNull ig.g task) {
        owner.pendingTasks.remove(listener);
    }
}
