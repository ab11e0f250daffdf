/*
 * Switches the feedback form to its response view. It hides the rating and review sections with
 * GONE so they free their space.
 */
package app.sheet

import android.view.View
import app.databinding.FeedbackFormBindingBase

class ShowResponseAction(private val binding: FeedbackFormBindingBase): () -> Unit {
    override fun invoke() {
        binding.apply {
            feedbackContainer.visibility = View.GONE
            reviewContainer.visibility = View.GONE
            responseContainer.visibility = View.VISIBLE
        }
    }
}
