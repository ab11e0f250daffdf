/*
 * Builds a bottom-sheet dialog holding a feedback form, fills its texts from string resources,
 * wires its buttons and opens fully expanded. One button calls setRating with SAD, and the other
 * buttons get click listeners that are handed this sheet. The first call to setRating records the
 * root's current height in contentHeight, marks the review container INVISIBLE and registers an
 * ExpandViewsOnLayoutListener for the next layout pass. Every call to setRating stores the rating
 * and refreshes all three rating buttons. contentHeight is shared with the layout listeners;
 * LayoutListener also writes it.
 */
package app.sheet

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.bottomsheet.MultiClickListener
import app.databinding.FeedbackFormBindingBase
import app.itemview.ClickActionListener
import app.ui.widgets.MultiActionClickListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.feedback.FeedbackRating
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class FeedbackBottomSheet(context: Context): BottomSheetDialog(context, R.style.FeedbackBottomSheetDialogTheme) {
    /**
     * Assigned once in init and non-null after construction.
     */
    val binding: FeedbackFormBindingBase?
    var contentHeight = 0
    init{
        binding = FeedbackFormBindingBase.inflate(layoutInflater)
        setContentView(binding!!.root)
        // BottomSheetBehavior.from throws unless this view's layout params carry a
        // BottomSheetBehavior inside a CoordinatorLayout.
        val behavior = BottomSheetBehavior.from(binding.userFeedbackBottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        val listener = object: BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }

        behavior.addBottomSheetCallback(listener)

        // Set string resources
        binding.messageText.text = this.context.resources.getString(R.string.feedback_popup_title)
        binding.subtitleText.text = this.context.resources.getString(R.string.feedback_popup_sub_title)
        binding.titleText.text = this.context.resources.getString(R.string.feedback_popup_description)
        binding.errorText.text = this.context.resources.getString(R.string.feedback_popup_review_title)
        binding.commentInput.hint = this.context.resources.getString(R.string.feedback_popup_review_hint)
        binding.primaryButton.text = this.context.resources.getString(R.string.feedback_popup_submit_button)
        binding.counterText.text = this.context.resources.getString(R.string.feedback_popup_response_title)
        binding.hintText.text = this.context.resources.getString(R.string.feedback_popup_response_description)

        binding.apply {
            submitButton.binding.root.setOnClickListener { setRating(FeedbackRating.SAD) }
            noButton.binding.root.setOnClickListener(ClickActionListener(12, this@FeedbackBottomSheet))
            yesButton.binding.root.setOnClickListener(MultiClickListener(20, this@FeedbackBottomSheet))
            primaryButton.setOnClickListener(MultiActionClickListener(this@FeedbackBottomSheet, this, 1))
        }
        
        (binding.root.parent as View).setBackgroundColor(
            ContextCompat.getColor(
                context,
                android.R.color.transparent
            )
        )
    }
    /**
     * The setter gets a different JVM name because setRating(FeedbackRating) below would otherwise
     * have the same JVM signature.
     */
    @set:JvmName("setRatingValue")
    var rating = FeedbackRating.NONE

    fun setRating(rating: FeedbackRating) {
        this.rating = rating
        binding!!.submitButton.setupViews(rating)
        binding.noButton.setupViews(rating)
        binding.yesButton.setupViews(rating)
        // Only runs while the review container is not yet VISIBLE, so a later rating change just
        // refreshes the buttons.
        if(binding.reviewContainer.visibility != View.VISIBLE){
            val views = listOf(binding.feedbackContainer,binding.reviewContainer)
            val view = binding.root
            // This records the height before the review container takes part in layout.
            contentHeight = view.height

            // INVISIBLE makes the container take up layout space without being drawn, so the next
            // layout pass includes its size.
            binding.reviewContainer.visibility = View.INVISIBLE
            view.viewTreeObserver.addOnGlobalLayoutListener(ExpandViewsOnLayoutListener(view,this,views,binding))
        }
    }

    /**
     * Null until a caller assigns it. It takes the reason first, then the comment text.
     */
    var onSubmit: ((reason: String, comment: String) -> Unit)? = null

    companion object {
        /** The sheet's name in logs. */
        const val tag = "FeedbackBottomSheet"
    }



}
