/*
 * Sets the view model's secondAnswer to true, then calls nextQuestion, so the next step sees the
 * new value.
 */
package app.rating.questions

import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment


class FlagXTrueAction(
	private val xWas: RatingQuestionsFragment,
	private val nextQuestion: () -> Unit
) : Function0<Unit> {
	override fun invoke() {
		xWas.viewModel.secondAnswer = true
		nextQuestion.invoke()
	}
}
