package app.imagesize

import android.content.Context
import coil.size.Dimension
import kotlin.math.max

/** A [SizeResolver] with an android [Context]. */
internal class ScreenSizeResolver(
    private val context: Context,
) : SizeResolver {

    /**
     * Uses the larger screen dimension for both width and height.
     */
    override suspend fun size(): Size {
        val displayMetrics = context.resources.displayMetrics
        // The larger side is used for both axes, so the result is the same in either orientation:
        // 1080x2400 gives 2400x2400.
        val maxSize = max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val dimension = Dimension.Pixels(maxSize)
        return Size(dimension, dimension)
    }

    /**
     * Resolvers sharing a Context compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is ScreenSizeResolver && context == other.context
    }

    override fun hashCode() = context.hashCode()
}
