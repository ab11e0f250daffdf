package app.imagesize

/**
 * A util for resolving to the size of a bitmap to be drawn on the screen.
 */
interface SizeResolver {
    /**
     * Return the [Size] of the bitmap to be drawn on the screen.
     */
    suspend fun size(): Size
}
