/*
 * No-op callback with one shared instance, for callers that require an action.
 */
package app.sheet

class EmptyAction  : () -> Unit {

    override fun invoke() {
        // does nothing
    }

    companion object {
        @JvmField
        val instance = EmptyAction()
    }
}
