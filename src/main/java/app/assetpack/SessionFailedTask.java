/*
 * Remote call telling the asset pack service that a session has failed. execute() sends a Bundle
 * holding only the session id, together with the owning AssetPackService's package name. It passes
 * a SessionFailedCallback bound to the given completion. A RemoteException is logged and not
 * rethrown.
 */
package app.assetpack;

import android.os.Bundle;
import android.os.RemoteException;

public final class SessionFailedTask extends core.RemoteTask {
    public final int sessionId;
    public final tasks.TaskCompletion callback;
    public final AssetPackService assetPackService;

    public SessionFailedTask(AssetPackService service, tasks.TaskCompletion task, int sessionId, tasks.TaskCompletion callback) {
        super(task);
        assetPackService = service;
        this.sessionId = sessionId;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        try {
            core.RemoteService service = (core.RemoteService) assetPackService.connection.service;
            String packName = assetPackService.packageName;
            int sessionId = this.sessionId;

            Bundle args = new Bundle();
            args.putInt("session_id", sessionId);

            // The callback is built with the constant 1 on every call.
            service.notifySessionFailed(packName, args, AssetPackService.getCallerHeaders(),
                    new SessionFailedCallback(assetPackService, callback, 1));
        } catch (RemoteException exception) {
            AssetPackService.LOGGER.logException(exception, "notifySessionFailed");
        }
    }
}
