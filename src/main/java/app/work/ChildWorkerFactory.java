/*
 * Creates one kind of WorkManager worker from the app context and the worker's parameters.
 */
package app.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface ChildWorkerFactory<T extends ListenableWorker> {
    @NonNull T createWorker(@NonNull Context appContext, @NonNull WorkerParameters params);
}
