/*
 * Wraps a no-argument callback in a function object that calls it on each invocation.
 */
package app.rating.questions

class CallbackInvoker(private val callback: () -> Unit) : () -> Unit {
        override fun invoke() = callback()
    }
