/*
 * Toggles a reason in the view model's selected-reason state. It always assigns a new list rather
 * than mutating the old one, so observers of the state see each change.
 */
package app.rating.questions

import app.feedback.model.ReasonOption

import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment



class ReasonToggleHandler(
	private val intent: RatingQuestionsFragment) : Function1<ReasonOption, Unit> {

	// Removes the reason when already selected, otherwise appends it
	override fun invoke(reasonOption: ReasonOption) {
		val reasons = intent.viewModel.selectedReasonState
		val value = reasons.value
		if (value.contains(reasonOption)) {
			val arrayList = mutableListOf<ReasonOption>()
			for (i in value) {
				// Filtering compares by reference while contains uses equals, so only instances
				// identical to the argument are dropped, including identical duplicates.
				if (i !== reasonOption) {
					arrayList.add(i)
				}
			}
			reasons.value = arrayList
		} else {
			reasons.value = value + reasonOption
		}
	}
}
