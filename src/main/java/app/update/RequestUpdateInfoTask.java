/*
 * Work item, run on the update service's connection, that asks the bound interface for update
 * info. It passes a request bundle built for the package and a callback that settles the shared
 * CompletionSource.
 */
package app.update;

import android.os.RemoteException;

import core.ServiceTask;
import core.UpdateServiceInterface;

import tasks.CompletionSource;

public final class RequestUpdateInfoTask extends ServiceTask {

    public final AppUpdateService service;
    public final String packageName;
    public final CompletionSource completer;

    public RequestUpdateInfoTask(AppUpdateService service, CompletionSource taskSource, CompletionSource completer, String packageName) {
        super(taskSource);
        this.service = service;
        this.packageName = packageName;
        this.completer = completer;
    }

    @Override
    public final void run() {
        CompletionSource completer = this.completer;
        AppUpdateService service = this.service;
        String packageName = this.packageName;
        // The remote call names service.packageName. The caller's package feeds
        // buildRequestBundle, the callback and the error log. A RemoteException is logged and
        // fails the task with a wrapping RuntimeException.
        try {
            ((UpdateServiceInterface) service.service.binder).requestUpdateInfo(service.packageName, AppUpdateService.buildRequestBundle(service, packageName), new RequestUpdateInfoCallback(service, completer, packageName));
        }
        catch(RemoteException e) {
            AppUpdateService.logger.error(e, "requestUpdateInfo(%s)", packageName);
            completer.setException(new RuntimeException(e));
        }
    }
}
