/*
 * Adapts a PreviousPageLauncher into a plain no-argument callback that forwards each call.
 */
package com.app.tgtg.activities.rating.questions

import kotlin.Unit

class CallbackForwarder(
    private val callback: PreviousPageLauncher,
) : Function0<Unit> {
    override fun invoke() {
        callback()
    }
}
