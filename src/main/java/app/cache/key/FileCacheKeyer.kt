package app.cache.key

import coil.request.Options as RequestOptions
import java.io.File

/**
 * A [CacheKeyer] for [File] data.
 *
 * @param includeModified If true, include the file's last modified date in the cache key.
 */
class FileCacheKeyer(
    val includeModified: Boolean,
) : CacheKeyer<File> {
    /**
     * With includeModified, a file at "/a/b.png" last changed at 1000 ms gives "/a/b.png:1000", so
     * editing the file yields a new key.
     */
    override fun getKey(data: File, options: RequestOptions): String {
        return if (includeModified) {
            "${data.path}:${data.lastModified()}"
        } else {
            // Without the timestamp, a changed file at the same path keeps reusing its old entry.
            data.path
        }
    }
}
