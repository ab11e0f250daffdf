/*
 * Callback that makes the feedback form's comment layout visible.
 */
package app.sheet

import android.view.View
import app.databinding.FeedbackFormBindingBase

class VisibilityShowAction(private val binding: FeedbackFormBindingBase) : () -> Unit {

    override fun invoke() {
        binding.commentLayout.visibility = View.VISIBLE
    }
}
