/*
 * Wraps a value so that the first getContent call returns it and every later call returns null.
 */
package app.events

class Event<out T>(private val content: T) {
    private var handled = false

    fun getContent(): T? {
        return if (handled) {
            null
        } else {
            handled = true
            content
        }
    }

}
