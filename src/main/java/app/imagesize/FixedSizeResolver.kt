/*
 * Always resolves to one given Size without suspending. Two instances are equal, and hash alike,
 * exactly when their sizes match.
 */
package app.imagesize

/** A [SizeResolver] for a constant [Size]. */
internal class FixedSizeResolver(
    private val size: Size,
) : SizeResolver {

    override suspend fun size() = size

    override fun equals(other: Any?): Boolean {
        return this === other || other is FixedSizeResolver && size == other.size
    }

    override fun hashCode() = size.hashCode()
}
