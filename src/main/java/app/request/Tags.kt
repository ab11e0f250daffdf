/*
 * Wraps a class-to-tag map with equality and hashing by map contents; EMPTY is a shared instance
 * holding no tags.
 */
package app.request

class Tags(@JvmField val tags: Map<Class<*>, Any>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Tags && tags == other.tags
    }

    override fun hashCode() = tags.hashCode()

    override fun toString() = "Tags(tags=$tags)"

    companion object {
        @JvmField
        val EMPTY = Tags(emptyMap())
    }
}
