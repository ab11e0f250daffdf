/*
 * Builds a feedback button row by inflating a layout with an icon and a container, then styles
 * both by comparing a candidate rating against the button's own feedbackRating. A match gives a
 * green background and a selected icon; anything else gives a white background and a default icon.
 * If the view is already laid out, the styling runs at once; otherwise a
 * FeedbackLayoutChangeListener receives this view, so setupViews can be applied after layout.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.view.LayoutInflater
import androidx.core.content.res.ResourcesCompat
import com.app.tgtg.R
import com.app.tgtg.model.remote.feedback.FeedbackContext
import com.app.tgtg.model.remote.feedback.FeedbackRating
import app.databinding.IconRowBinding
import app.sheet.FeedbackLayoutChangeListener

class UserFeedbackButton(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    var feedbackContext: FeedbackContext = FeedbackContext.DEFAULT
    var feedbackRating: FeedbackRating = FeedbackRating.NONE

    var binding: IconRowBinding

    private fun setButton(newRateType: FeedbackRating) {
        // Example: with feedbackRating HAPPY, setButton(HAPPY) picks the green drawable and
        // setButton(SAD) picks the white one.
        binding.container.background = if (newRateType == feedbackRating)
            ResourcesCompat.getDrawable(resources, R.drawable.feedback_button_green, null)
        else
            ResourcesCompat.getDrawable(resources, R.drawable.feedback_button_white, null)
    }

    private fun setIcon(newRateType: FeedbackRating) {
        binding.icon.setImageResource(
            when (feedbackRating) {
                FeedbackRating.HAPPY ->
                    if (newRateType == feedbackRating) R.drawable.ic_user_feedback_happy_selected
                    else R.drawable.ic_user_feedback_happy_default
                FeedbackRating.NEUTRAL ->
                    if (newRateType == feedbackRating) R.drawable.ic_user_feedback_neutral_selected
                    else R.drawable.ic_user_feedback_neutral_default
                FeedbackRating.SAD ->
                    if (newRateType == feedbackRating) R.drawable.ic_user_feedback_sad_selected
                    else R.drawable.ic_user_feedback_sad_default
                else -> R.drawable.ic_user_feedback_neutral_default
            }
        )
    }

    fun setupViews(newRateType: FeedbackRating) {
        setIcon(newRateType)
        setButton(newRateType)
    }

    init {
        // The layout is inflated with attachToRoot false and added explicitly, so the returned
        // view is the row root that IconRowBinding binds to.
        val view = LayoutInflater.from(context).inflate(R.layout.user_feedback_button, this, false)
        addView(view)
        binding = IconRowBinding.bind(view)

        // At construction the view is normally not laid out yet, so in practice the listener
        // branch is the usual path.
        if (isLaidOut && !isLayoutRequested) {
            setupViews(feedbackRating)
        } else {
            addOnLayoutChangeListener(FeedbackLayoutChangeListener(this))
        }
    }
}
