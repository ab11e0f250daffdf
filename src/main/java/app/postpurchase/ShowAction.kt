/*
 * Adapts a TrackSeeOrderAction into a plain no-argument function that forwards each call.
 */
package app.postpurchase

import app.main.jobs.TrackSeeOrderAction

class ShowAction(private val callback: TrackSeeOrderAction) : () -> Unit {

    override fun invoke() {
        callback.invoke()
    }

}
