/*
 * Sets the view model's firstAnswer to true, then runs the supplied callback, so the callback sees
 * the new value.
 */
package app.rating.questions

import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment


class FlagWTrueAction(
	private val viewModel2: RatingQuestionsFragment,
	private val indexHandler: () -> Unit
) : Function0<Unit> {
	override fun invoke() {
		viewModel2.viewModel.firstAnswer = true
		indexHandler.invoke()
	}
}
