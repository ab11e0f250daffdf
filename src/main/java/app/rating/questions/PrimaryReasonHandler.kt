/*
 * Stores the chosen reason as primaryReason at once, then runs the callback after 500 ms on the
 * fragment's lifecycleScope. The callback is dropped if that scope is cancelled first, and each
 * tap launches its own delayed call.
 */
package app.rating.questions

import androidx.lifecycle.lifecycleScope

import app.feedback.model.ReasonOption

import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch


class PrimaryReasonHandler(
	private val liveData: RatingQuestionsFragment,
	private val liveData2: () -> Unit
) : Function1<ReasonOption, Unit> {
	override fun invoke(p1: ReasonOption) {
		liveData.viewModel.primaryReason.value = p1
		liveData.lifecycleScope.launch {
			delay(500L)
			liveData2.invoke()
		}
	}
}
