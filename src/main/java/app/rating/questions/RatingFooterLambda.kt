/*
 * Wraps a showPage call as a composable lambda, passing the stored fragment, int and callback
 * along with the current composer.
 */
package app.rating.questions

import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment

import androidx.compose.runtime.Composer

class RatingFooterLambda(
    private val callback: RatingQuestionsFragment,
    private val launchOnView: Int,
    private val networkMonitor: () -> Unit,
    private val it: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, any2: Int) {
        RatingQuestionsFragment.showPage(
            this.callback,
            this.launchOnView,
            this.networkMonitor,
            p1,
            it or 1
        )
    }
}
