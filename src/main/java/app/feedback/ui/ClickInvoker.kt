package app.feedback.ui

// lightweight functional class that just wraps a lambda
class ClickInvoker(val action: () -> Unit) : () -> Unit {
    /**
     * Forwards the call to the wrapped action with no other effect.
     */
    override fun invoke() {
        action.invoke()
    }
}
