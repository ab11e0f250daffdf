/*
 * Wraps a CollectionTimeChangedShow as a () -> Unit forwarding each call.
 */
package app.postpurchase

import app.main.jobs.CollectionTimeChangedShow

class CollectionTimeChangedShowInvoker(private val callback: CollectionTimeChangedShow) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
