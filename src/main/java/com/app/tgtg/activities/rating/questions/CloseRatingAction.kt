/*
 * Closes the rating flow early: calls finishWithRating(false) on the fragment, then finishes its
 * host activity.
 */
package com.app.tgtg.activities.rating.questions

import kotlin.Unit

class CloseRatingAction(
    private val fragment: RatingQuestionsFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.finishWithRating(false)
        fragment.requireActivity().finish()
    }
}
