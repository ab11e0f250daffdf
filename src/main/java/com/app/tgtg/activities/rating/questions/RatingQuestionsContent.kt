/*
 * Renders one pager page by passing its index and the NextPageLauncher to the fragment's
 * renderQuestion, and skips recomposition when the index is unchanged.
 */
package com.app.tgtg.activities.rating.questions

import androidx.compose.runtime.Composer
import kotlin.Unit

class RatingQuestionsContent(
    private val fragment: RatingQuestionsFragment,
    private val nextPage: NextPageLauncher,
) : Function3<Int, Composer, Int, Unit> {
    override fun invoke(questionInternalIndex: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Mark whether the page index differs from the previous composition
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if (composer.changed(questionInternalIndex)) 4 else 2
        }
        // For example, changed=16 with an unchanged index gives dirty=18, so a skipping composer
        // jumps past the page. A changed index gives 20, so the page is rendered again.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            fragment.renderQuestion(questionInternalIndex, nextPage, composer, dirty and 0xe or 0x200)
        }
    }
}
