package app.util

/**
 * True when the collection is there and holds at least one element.
 */
fun <T> Collection<T>?.hasItems(): Boolean = !isNullOrEmpty()
