/*
 * Adapts a NextPageLauncher into a plain no-argument callback that forwards each call.
 */
package com.app.tgtg.activities.rating.questions

import kotlin.Unit

class CallbackAction(
    private val callback: NextPageLauncher,
) : Function0<Unit> {
    override fun invoke() {
        callback()
    }
}
