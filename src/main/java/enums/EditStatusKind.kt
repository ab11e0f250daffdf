package enums

/**
 * Reads enums that were stored as plain ints: a value is the constant's ordinal + 1, and 0 stands
 * for null.
 */
object EditStatusKind {
    fun ordinal(kind: Int): Int = kind - 1

    fun hashOf(kind: Int): Int = kind

    /**
     * The stored values of an enum with [count] constants, in declaration order.
     */
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }
}
