/*
 * When invoked, clears the fragment view model's submitted flag first, then runs the callback.
 */
package app.rating.questions

import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment

class RatingResetAction(
        private val fragment: RatingQuestionsFragment,
        private val callback: () -> Unit
    ) : () -> Unit {
        override fun invoke() {
            fragment.viewModel.isSubmitted = false
            callback()
        }
    }
