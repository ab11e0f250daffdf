/*
 * Adapts a stored no-argument action into a callable that simply runs it.
 */
package app.helpdesk.ui

class ActionLambda(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
