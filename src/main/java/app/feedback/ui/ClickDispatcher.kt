/*
 * Wraps a no-argument lambda in a callable object that just runs it.
 */
package app.feedback.ui

class ClickDispatcher(val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
