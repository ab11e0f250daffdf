/*
 * Opens one chunk of an asset pack slice as a stream. It asks the service held in a lazy value for
 * the chunk's file descriptor, then blocks until that task finishes. The descriptor is wrapped in
 * a stream that closes it when the stream is closed. A null descriptor, a failed task and an
 * interrupted wait are all reported as ChunkFileException carrying the session id.
 */
package app.assetpack;

import android.os.ParcelFileDescriptor;

import java.util.concurrent.ExecutionException;

public final class ChunkFileOpener {
    public final core.LazyValue serviceProvider;

    public ChunkFileOpener(core.LazyValue provider) {
        serviceProvider = provider;
    }

    public final ParcelFileDescriptor.AutoCloseInputStream openChunkFile(String packName, String sliceId, int sessionId, int chunkNumber) {
        tasks.UpdateTask task = ((ChunkFileService) serviceProvider.get()).fetchChunkFile(packName, sliceId, sessionId, chunkNumber);
        try {
            // Blocks the calling thread, so this must not run where waiting on the service would
            // stall it.
            ParcelFileDescriptor descriptor = (ParcelFileDescriptor) tasks.TaskWaiter.await(task);
            // A descriptor without an underlying file descriptor counts as corrupted, the same as
            // no descriptor at all.
            if (descriptor == null || descriptor.getFileDescriptor() == null) {
                throw new ChunkFileException(
                        String.format("Corrupted ParcelFileDescriptor, session %s packName %s sliceId %s, chunkNumber %s",
                                sessionId, packName, sliceId, chunkNumber), sessionId);
            }
            return new ParcelFileDescriptor.AutoCloseInputStream(descriptor);
        } catch (ExecutionException exception) {
            throw new ChunkFileException(
                    String.format("Error opening chunk file, session %s packName %s sliceId %s, chunkNumber %s",
                            sessionId, packName, sliceId, chunkNumber), exception, sessionId);
        } catch (InterruptedException exception) {
            throw new ChunkFileException("Extractor was interrupted while waiting for chunk file.", exception, sessionId);
        }
    }
}
