/*
 * Writes the new rating to the fragment's view model immediately, then runs the callback half a
 * second later.
 */
package app.rating.questions

import androidx.lifecycle.lifecycleScope
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import kotlinx.coroutines.launch

class RatingValueChangedHandler(
        private val fragment: RatingQuestionsFragment,
        private val callback: () -> Unit
    ) : (Int) -> Unit {
        override fun invoke(value: Int) {
            fragment.viewModel.ratingValue.value = value
            // The delayed callback runs in the fragment's lifecycle scope, so it is cancelled if
            // that scope ends first.
            fragment.lifecycleScope.launch {
                delayedCallback(callback)
            }
        }
    }
