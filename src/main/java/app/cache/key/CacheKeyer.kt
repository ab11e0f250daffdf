package app.cache.key

import coil.request.Options as RequestOptions

/**
 * Implementations may return null to mean the data cannot be cached under a key.
 */
interface CacheKeyer<T : Any> {

    /**
     * Return a [String] cache key for [data] and [options].
     */
    fun getKey(data: T, options: RequestOptions): String?
}
