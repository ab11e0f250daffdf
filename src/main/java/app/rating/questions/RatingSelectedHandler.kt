/*
 * Stores the selected rating at once, then runs the callback after 500 ms on the fragment's
 * lifecycleScope. The callback is skipped if that scope is cancelled first.
 */
package app.rating.questions

import androidx.lifecycle.lifecycleScope

import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch


class RatingSelectedHandler(
	private val liveData2: RatingQuestionsFragment,
	private val liveData: () -> Unit
) : Function1<Int, Unit> {
	override fun invoke(p1: Int) {
		liveData2.viewModel.rating.value = p1
		liveData2.lifecycleScope.launch {
			delay(500L)
			liveData.invoke()
		}
	}
}
