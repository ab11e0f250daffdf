/*
 * Declares a key-addressed file cache: get opens a read snapshot of an entry's data and metadata
 * paths, and edit opens a writer.
 */
package app.cache.disk

import okio.FileSystem
import okio.Path
import java.io.Closeable

interface Cache {

    val fileSystem: FileSystem

    operator fun get(key: String): Snapshot?

    fun edit(key: String): DiskCache.Editor?

    interface Snapshot : Closeable {

        val data: Path

        fun metadata(): Path

        fun edit(): DiskCache.Editor?
    }
}
