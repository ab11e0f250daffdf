/*
 * Adapts a nullable Runnable to a no-argument Kotlin function; invoking it throws
 * NullPointerException if the runnable is null.
 */
package app.payment.ui

class RunnableAction(private val runnable: Runnable?) : () -> Unit {
    override fun invoke() = runnable!!.run()
}
