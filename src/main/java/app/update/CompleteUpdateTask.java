/*
 * Work item, run on the update service's connection, that sends a completeUpdate call over the
 * bound interface. Its callback later settles the shared CompletionSource.
 */
package app.update;

import android.os.Bundle;
import android.os.RemoteException;

import bundles.BundleFactory;

import core.ServiceTask;
import core.UpdateServiceInterface;

import tasks.CompletionSource;

public final class CompleteUpdateTask extends ServiceTask {

    public final AppUpdateService service;
    public final CompletionSource completer;
    public final String packageName;

    public CompleteUpdateTask(AppUpdateService service, CompletionSource taskSource, CompletionSource completer, String packageName) {
        super(taskSource);
        this.service = service;
        this.completer = completer;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        CompletionSource completer = this.completer;
        AppUpdateService service = this.service;
        try {
            // The remote call uses the service's own package name; the packageName field appears
            // only in the error log. The request bundle merges BundleFactory.create("app_update")
            // with a fixed "playcore.version.code" entry.
            UpdateServiceInterface binder = (UpdateServiceInterface) service.service.binder;
            String packageName = service.packageName;
            Bundle bundle = new Bundle();
            bundle.putAll(BundleFactory.create("app_update"));
            bundle.putInt("playcore.version.code", 11003);
            binder.completeUpdate(packageName, bundle, new CompleteUpdateCallback(service, completer));
        }
        catch(RemoteException e) {
            AppUpdateService.logger.error(e, "completeUpdate(%s)", this.packageName);
            completer.setException(new RuntimeException(e));
        }
    }
}
