/*
 * Sets the view model's thirdAnswer to true, then runs the supplied callback, so the callback sees
 * the new value.
 */
package app.rating.questions

import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment


class FlagYTrueAction(
	private val fragment: RatingQuestionsFragment,
	private val indexHandler: () -> Unit
) : Function0<Unit> {
	override fun invoke() {
		fragment.viewModel.thirdAnswer = true
		indexHandler.invoke()
	}
}
