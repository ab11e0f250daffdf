/*
 * Implements Cache on top of DiskLruCache, with two files per entry: metadata at index 0 and data
 * at index 1. Each caller key is hashed before it reaches DiskLruCache. get wraps a read snapshot,
 * and edit or Snapshot.edit wraps an editor; the editor's commit returns a fresh Snapshot and
 * abort discards the write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.cache.disk

import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path
import coil.disk.DiskLruCache
import kotlinx.coroutines.CoroutineDispatcher

class DiskCache(

    maxSize: Long,

    directory: Path,

    override val fileSystem: FileSystem,

    ioDispatcher: CoroutineDispatcher
) : Cache {

    /**
     * The final argument, 2, is the number of files per entry and must cover both companion
     * indices, METADATA and DATA.
     */
    private val diskLruCache = DiskLruCache(fileSystem, directory, ioDispatcher, maxSize, 1, 2)

    private fun key(key: String): String {
        // SHA-256 hex gives a 64-character name for any key, so arbitrary strings become valid
        // entry keys.
        return key.encodeUtf8().sha256().hex()
    }

    override fun get(key: String): Snapshot? {
        return diskLruCache[key(key)]?.let(::Snapshot)
    }

    override fun edit(key: String): Editor? {
        return diskLruCache.edit(key(key))?.let(::Editor)
    }

    class Snapshot(private val delegate: DiskLruCache.Snapshot) : Cache.Snapshot {

        override val data: Path
            get() = delegate.file(DATA)

        override fun metadata(): Path {
            return delegate.file(METADATA)
        }

        override fun edit(): Editor? {
            return delegate.closeAndEdit()?.let(::Editor)
        }

        override fun close() {
            delegate.close()
        }
    }

    class Editor(private val delegate: DiskLruCache.Editor) {

        fun metadata(): Path {
            return delegate.file(METADATA)
        }

        fun data(): Path {
            return delegate.file(DATA)
        }

        fun commit(): Snapshot? {
            return delegate.commitAndGet()?.let(::Snapshot)
        }

        fun abort() {
            delegate.abort()
        }
    }

    // Indices of the files kept for each cache entry.
    private companion object {
        const val METADATA = 0
        const val DATA = 1
    }
}
