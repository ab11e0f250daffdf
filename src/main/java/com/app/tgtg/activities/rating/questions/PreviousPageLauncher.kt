package com.app.tgtg.activities.rating.questions

import e0.r_2
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Steps the pager back one page; on the first page it does nothing.
 */
class PreviousPageLauncher(
    private val pagerState: r_2,
    private val scope: CoroutineScope,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            // Guards against moving below the first page.
            if (pagerState.c()) {
                pagerState.g(pagerState.k() - 1)
            }
        }
    }
}
