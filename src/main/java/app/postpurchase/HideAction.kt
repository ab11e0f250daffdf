package app.postpurchase

import app.main.jobs.NavigatorPopAction

/**
 * Wraps a NavigatorPopAction so it can be passed where a plain function with no arguments is
 * expected.
 */
class HideAction(private val callback: NavigatorPopAction) : () -> Unit {

    override fun invoke() {
        callback.invoke()
    }
}
