/*
 * Remote call telling the asset pack service that one chunk of a slice has been transferred.
 * execute() takes the bound service and package name from the owning AssetPackService and packs
 * session, module, slice and chunk number into a Bundle. It passes a ChunkTransferredCallback that
 * reports to the given completion. A RemoteException is logged and not rethrown.
 */
package app.assetpack;

import android.os.Bundle;
import android.os.RemoteException;

public final class ChunkTransferredTask extends core.RemoteTask {
    public final int sessionId;
    public final String moduleName;
    public final String sliceId;
    public final int chunkNumber;
    public final tasks.TaskCompletion callback;
    public final AssetPackService assetPackService;

    public ChunkTransferredTask(AssetPackService service, tasks.TaskCompletion task, int sessionId, String moduleName,
                                String sliceId, int chunkNumber, tasks.TaskCompletion callback) {
        // The first completion goes to the RemoteTask base; the separate callback is the one
        // handed to the reply callback.
        super(task);
        assetPackService = service;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.sliceId = sliceId;
        this.chunkNumber = chunkNumber;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        try {
            core.RemoteService service = (core.RemoteService) assetPackService.connection.service;
            String packName = assetPackService.packageName;
            int sessionId = this.sessionId;
            String moduleName = this.moduleName;
            String sliceId = this.sliceId;
            int chunkNumber = this.chunkNumber;

            // These keys are read by name on the receiving side, so renaming one breaks the call.
            Bundle args = new Bundle();
            args.putInt("session_id", sessionId);
            args.putString("module_name", moduleName);
            args.putString("slice_id", sliceId);
            args.putInt("chunk_number", chunkNumber);

            service.notifyChunkTransferred(packName, args, AssetPackService.getCallerHeaders(),
                    new ChunkTransferredCallback(assetPackService, callback));
        } catch (RemoteException exception) {
            AssetPackService.LOGGER.logException(exception, "notifyChunkTransferred");
        }
    }
}
