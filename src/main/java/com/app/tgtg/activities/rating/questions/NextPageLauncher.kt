/*
 * Advances the rating pager by one page inside the given coroutine scope, because the animated
 * scroll is a suspend call. When no forward page is left, it instead calls finishWithRating(true)
 * on the fragment and navigates to R.id.toThanksFragment.
 */
package com.app.tgtg.activities.rating.questions

import androidx.navigation.fragment.findNavController
import com.app.tgtg.R
import androidx.compose.foundation.pager.PagerState
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NextPageLauncher(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val fragment: RatingQuestionsFragment,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            if (pagerState.canScrollForward) {
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
            } else {
                // Last page reached: record completion and show the thanks screen
                fragment.finishWithRating(true)
                fragment.findNavController().navigate(R.id.toThanksFragment, null)
            }
        }
    }
}
