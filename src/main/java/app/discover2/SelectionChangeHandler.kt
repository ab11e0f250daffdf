package app.discover2

import java.util.concurrent.atomic.AtomicReference

/**
 * Keeps whether the last search came back with nothing at all (no items, none in the expanded
 * radius either), for the results handler that runs after it.
 */
class SelectionChangeHandler(private val noResults: AtomicReference<Boolean?>) : Function1<Boolean, Unit> {
    override fun invoke(empty: Boolean) {
        noResults.set(empty)
    }
}
