/*
 * Handles the feedback submit click: it saves the typed text into the item, hides the keyboard,
 * and slides from the header view to the extra view.
 */
package app.rating

import android.view.View

class FeedbackSubmitListener(
    private val position: Int,
    private val item: NpsItem,
    private val holder: NpsRatingAdapter.RatingViewHolder
) : View.OnClickListener {

    override fun onClick(
        v: View
    ) {
        with(holder) {
            item.feedback = baseBinding.headerBinding.feedbackInput.text.toString()
            hideKeyboard()
            // 3 is the thank-you value of NpsItem.viewState.
            animateSlide(
                baseBinding.headerBinding.root,
                baseBinding.extraBinding.root,
                item,
                true,
                3,
                position
            )
        }
    }

}
