package app.postpurchase

import app.main.jobs.CloseNavigatorAction

/**
 * Wraps a CloseNavigatorAction so it can be passed where a plain function with no arguments is
 * expected.
 */
class HideAction(private val callback: CloseNavigatorAction) : () -> Unit {

    override fun invoke() {
        callback.invoke()
    }
}
