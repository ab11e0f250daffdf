/*
 * Remote call telling the asset pack service that a module of a session has finished. execute()
 * takes the bound service and package name from the owning AssetPackService and puts only the
 * session id and module name into the Bundle. It passes a ModuleCompletedCallback. A
 * RemoteException is logged and not rethrown.
 */
package app.assetpack;

import android.os.Bundle;
import android.os.RemoteException;

public final class ModuleCompletedTask extends core.RemoteTask {
    public final int sessionId;
    public final String moduleName;
    public final tasks.TaskCompletion callback;
    public final int moduleIndex;
    public final AssetPackService assetPackService;

    public ModuleCompletedTask(AssetPackService service, tasks.TaskCompletion task, int sessionId,
                               String moduleName, tasks.TaskCompletion callback, int moduleIndex) {
        super(task);
        assetPackService = service;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.callback = callback;
        this.moduleIndex = moduleIndex;
    }

    @Override
    public final void execute() {
        try {
            core.RemoteService service = (core.RemoteService) assetPackService.connection.service;
            String packName = assetPackService.packageName;
            int sessionId = this.sessionId;
            String moduleName = this.moduleName;

            Bundle args = new Bundle();
            args.putInt("session_id", sessionId);
            args.putString("module_name", moduleName);

            // The module index is never sent to the service; it goes only to the callback,
            // together with the session id, module name and completion, for use when the reply
            // arrives.
            service.notifyModuleCompleted(packName, args, AssetPackService.getCallerHeaders(),
                    new ModuleCompletedCallback(assetPackService, callback, this.sessionId, this.moduleName, moduleIndex));
        } catch (RemoteException exception) {
            AssetPackService.LOGGER.logException(exception, "notifyModuleCompleted");
        }
    }
}
