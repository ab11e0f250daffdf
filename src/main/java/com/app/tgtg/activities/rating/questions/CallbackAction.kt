package com.app.tgtg.activities.rating.questions

import kotlin.Unit
import kotlin.jvm.functions.Function0

/**
 * Wraps the next-page launcher as a plain no-argument callback.
 */
class CallbackAction(
    private val callback: NextPageLauncher,
) : Function0<Unit> {
    override fun invoke() {
        callback()
    }
}
