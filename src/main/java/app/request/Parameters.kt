/*
 * Wraps a String-to-Entry map that is compared and hashed by that map and iterated as key/value
 * pairs; Builder starts from a mutable copy of the entries.
 */
package app.request

class Parameters(@JvmField val entries: Map<String, Entry>) : Iterable<Pair<String, Parameters.Entry>> {

    constructor() : this(emptyMap())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Parameters && entries == other.entries
    }

    override fun hashCode() = entries.hashCode()

    /**
     * Builds a fresh list of pairs on each call, so iteration cannot change the map.
     */
    override fun iterator(): Iterator<Pair<String, Entry>> = entries.map { (key, value) -> key to value }.iterator()

    override fun toString() = "Parameters(entries=$entries)"

    // Entries carry no state of their own, so any two of them are equal.
    class Entry {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Entry
        }

        /**
         * A constant hash stays consistent with equals, under which every Entry matches every
         * other.
         */
        override fun hashCode() = 0

        override fun toString() = "Entry(value=null, memoryCacheKey=null)"
    }

    class Builder(parameters: Parameters) {

        /**
         * toMutableMap copies the map, so edits here leave the source Parameters unchanged.
         */
        @JvmField
        val map = parameters.entries.toMutableMap()
    }

    companion object {

        @JvmField
        val EMPTY = Parameters(emptyMap())
    }
}
