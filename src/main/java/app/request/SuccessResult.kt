/*
 * Holds a successful image load: drawable, request, scale, cache keys and sampled/shared flags,
 * with equals and hashCode both covering all seven fields so equal results hash alike.
 */
package app.request

import android.graphics.drawable.Drawable
import coil.memory.MemoryCache
import enums.EditStatusKind

class SuccessResult(
    override val drawable: Drawable,
    override val request: ImageRequest,
    val scale: Int,
    val memoryCacheKey: MemoryCache.Key?,
    val cacheKey: String?,
    val isSampled: Boolean,
    val isShared: Boolean
) : ImageResult() {

    override fun equals(other: Any?): Boolean {
        return this === other || (other is SuccessResult &&
                drawable == other.drawable &&
                request == other.request &&
                scale == other.scale &&
                memoryCacheKey == other.memoryCacheKey &&
                cacheKey == other.cacheKey &&
                isSampled == other.isSampled &&
                isShared == other.isShared)
    }

    /**
     * Folds each field in with a multiplier of 31, and null cache keys contribute 0 to match the
     * null-safe comparison in equals.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        // scale is hashed through EditStatusKind.hashOf rather than its own Int hash.
        result = 31 * result + EditStatusKind.hashOf(scale)
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (cacheKey?.hashCode() ?: 0)
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isShared.hashCode()
        return result
    }
}
