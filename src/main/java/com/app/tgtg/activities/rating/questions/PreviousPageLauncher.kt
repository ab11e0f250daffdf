/*
 * Moves the rating pager back one page with an animated scroll launched in the given scope. On the
 * first page canScrollBackward is false, so a call does nothing.
 */
package com.app.tgtg.activities.rating.questions

import androidx.compose.foundation.pager.PagerState
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PreviousPageLauncher(
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            if (pagerState.canScrollBackward) {
                pagerState.animateScrollToPage(pagerState.currentPage - 1)
            }
        }
    }
}
