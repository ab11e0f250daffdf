package app.events

/**
 * Callback types of the app's event plumbing.
 */
object Callbacks {

    /**
     * Receives the value a task or an event source succeeded with.
     */
    fun interface Listener<T> {
        fun onSuccess(value: T)
    }
}
