/*
 * Wraps a CollectionTimeChangedDismissHandler as a plain () -> Unit that forwards each call.
 */
package app.postpurchase

import app.main.jobs.CollectionTimeChangedDismissHandler

class CollectionTimeChangedDismissInvoker(private val callback: CollectionTimeChangedDismissHandler) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
