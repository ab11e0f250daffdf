/*
 * Adapts a stored no-argument callback into a Function0 that forwards each invoke.
 */
package app.helpcenter

class ActionWrapper(val callback: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        callback.invoke()
    }
}
