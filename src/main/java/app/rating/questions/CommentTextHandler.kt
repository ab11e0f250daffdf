/*
 * Writes each new text value into the fragment view model's comment, replacing the previous text.
 */
package app.rating.questions

import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment


class CommentTextHandler(
	private val mainViewModel: RatingQuestionsFragment) : Function1<String, Unit> {
	override fun invoke(p1: String) {
		mainViewModel.viewModel.comment.value = p1
	}
}
