/*
 * Builds WorkManager workers by looking up the worker's class name in a map of providers, asking
 * the provider found for a ChildWorkerFactory and letting that factory create the worker.
 */
package app.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.Map;

import javax.inject.Provider;
import androidx.work.WorkerFactory;

public final class WorkerFactoryMap extends WorkerFactory {
    public final Map<String, Provider<ChildWorkerFactory<? extends ListenableWorker>>> providers;

    public WorkerFactoryMap(@NonNull Map<String, Provider<ChildWorkerFactory<? extends ListenableWorker>>> workerFactories) {
        this.providers = workerFactories;
    }

    @Override
    public final ListenableWorker createWorker(@NonNull Context appContext,
            @NonNull String workerClassName,
            @NonNull WorkerParameters workerParameters) {
        Provider<ChildWorkerFactory<? extends ListenableWorker>> factoryProvider = providers.get(workerClassName);
        // A class name with no entry in the map yields null rather than an exception.
        if (factoryProvider == null)
            return null;
        // The provider is asked again on each call; whether that gives a new factory depends on
        // the provider.
        return factoryProvider.get().createWorker(appContext, workerParameters);
    }
}
