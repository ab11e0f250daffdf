/*
 * Binds NpsItem entries to RecyclerView pages, each with a close control, eleven rating buttons
 * for scores 0 to 10, a feedback form and a follow-up panel. The item's viewState decides which
 * panel shows. onBindViewHolder reads it and calls one of the holder's three show methods, and
 * those methods write it back, so the state survives recycling. animateSlide swaps two views with
 * a slide, sets the new state and reports the item to the RatingCallback.
 */
package app.rating

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NpsRatingPageBaseBinding
import app.postpurchase.ViewVisibilityListener
import app.ui.extensions.ViewExtensions
import app.ui.util.AnimatorCallbacks
import com.app.tgtg.R
import androidx.core.content.res.ResourcesCompat

/**
 * Keeps the caller's items list itself, and onCreateViewHolder hands that same list to each
 * holder. The NpsItem objects the holders mutate are therefore the ones this adapter binds later.
 */
class NpsRatingAdapter(
    private val npsRatingViewCallback: RatingCallback,
    private val items: ArrayList<NpsItem>
) : RecyclerView.Adapter<NpsRatingAdapter.RatingViewHolder>() {

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onBindViewHolder(holder: RatingViewHolder, position: Int) {
        val item = items[position]
        // Assign the adapter's callback only on the first bind
        if (holder.callback == null) {
            holder.callback = npsRatingViewCallback
        }
        val binding = holder.baseBinding

        binding.titleText.text = item.itemName

        val closeClickListener = CloseClickListener(npsRatingViewCallback, position)
        ViewExtensions.setClickListener(binding.ivClose, closeClickListener)

        val footerBinding = binding.footerBinding
        footerBinding.descriptionText.text =
            binding.root.context.getString(R.string.nps_questionnaire_description)
                .format(item.itemName)
        // The array index is the rating value: index 0 is buttonRate0 and index 10 is
        // buttonRate10. The order here must match the score each button stands for.
        val buttons = arrayOf(
            footerBinding.buttonRate0,
            footerBinding.buttonRate1,
            footerBinding.buttonRate2,
            footerBinding.buttonRate3,
            footerBinding.buttonRate4,
            footerBinding.buttonRate5,
            footerBinding.buttonRate6,
            footerBinding.buttonRate7,
            footerBinding.buttonRate8,
            footerBinding.buttonRate9,
            footerBinding.buttonRate10,
        )
        holder.rateButtons = buttons
        // Example: with item.rating 7, only index 7 gets the selected colors and the other ten are
        // reset, which clears any highlight left from a recycled page. A rating that matches no
        // index leaves all eleven unselected.
        buttons.forEachIndexed { index, button ->
            val isSelected = item.rating == index
            RatingViewHolder.setButtonSelected(button, isSelected)
            button.setOnClickListener(
                ItemClickListener(holder, item, index, button, position)
            )
        }

        val headerBinding = binding.headerBinding
        headerBinding.feedbackInput.setOnTouchListener(NoOpTouchListener())
        val ratingClickListener = RatingClickListener(position, item, holder)
        binding.startIcon.setOnClickListener(ratingClickListener)
        val feedbackSubmitListener = FeedbackSubmitListener(position, item, holder)
        headerBinding.submitButton.setOnClickListener(feedbackSubmitListener)

        // The ordinal of viewState picks one of the three show methods, which set this page's
        // visibility and write viewState back.
        when (enums.EditStatusKind.ordinal(item.viewState)) {
            0 -> holder.showInitialState(item)
            1 -> holder.showFeedbackForm(item)
            2 -> holder.showThankYou(item, position)
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the item view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingViewHolder {
        val binding = NpsRatingPageBaseBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return RatingViewHolder(binding, items)
    }

    class RatingViewHolder(
        val baseBinding: NpsRatingPageBaseBinding,
        val itemList: List<NpsItem>
    ) :
        RecyclerView.ViewHolder(baseBinding.root) {

        // Callback from the recycler view adapter to handle the callbacks from the user interfaces
        var callback: RatingCallback? = null

        // Variable to hold the array of buttons
        var rateButtons = arrayOf<TextView>()

        var ratingEnabled = true

        /**
         * Only the rating buttons' footer is shown. startIcon is INVISIBLE rather than GONE, so it
         * keeps its space in the layout.
         */
        fun showInitialState(item: NpsItem) {
            item.viewState = EditStatusKind.CHANGE
            val footerBinding = baseBinding.footerBinding
            footerBinding.root.visibility = View.VISIBLE
            val headerBinding = baseBinding.headerBinding
            headerBinding.feedbackContainer.visibility = View.GONE
            val extraBinding = baseBinding.extraBinding
            extraBinding.root.visibility = View.GONE
            baseBinding.startIcon.visibility = View.INVISIBLE
        }

        /**
         * Shows only the extra panel, then posts a CollapseRatingRunnable with this holder and
         * position on the main looper, to run 2000 ms after this call.
         */
        fun showThankYou(item: NpsItem, position: Int) {
            item.viewState = EditStatusKind.SEARCHING
            val footerBinding = baseBinding.footerBinding
            footerBinding.root.visibility = View.GONE
            val headerBinding = baseBinding.headerBinding
            headerBinding.feedbackContainer.visibility = View.GONE
            val extraBinding = baseBinding.extraBinding
            extraBinding.root.visibility = View.VISIBLE
            baseBinding.startIcon.visibility = View.INVISIBLE
            Handler(Looper.getMainLooper()).postDelayed(
                CollapseRatingRunnable(this, position),
                2000,
            )
        }

        /**
         * Loads item.feedback into the input, or an empty string when it is null, so text from
         * another item bound to this recycled holder doesn't remain.
         */
        fun showFeedbackForm(item: NpsItem) {
            item.viewState = EditStatusKind.SHOWING
            val footerBinding = baseBinding.footerBinding
            footerBinding.root.visibility = View.GONE
            val headerBinding = baseBinding.headerBinding
            headerBinding.feedbackContainer.visibility = View.VISIBLE
            val extraBinding = baseBinding.extraBinding
            extraBinding.root.visibility = View.GONE
            baseBinding.startIcon.visibility = View.VISIBLE
            headerBinding.feedbackInput.setText(item.feedback ?: "")
        }

        fun hideKeyboard() {
            val imm = baseBinding.root.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(baseBinding.root.windowToken, 0)
        }

        /**
         * Slides outgoingView off and incomingView in across the width of ratingRow. incomingView
         * starts 100 ms later, so the two 300 ms animations overlap for 200 ms.
         */
        fun animateSlide(
            outgoingView: View,
            incomingView: View,
            item: NpsItem,
            fromLeft: Boolean,
            incomingState: Int,
            incomingPosition: Int
        ) {
            // Example: a 1080 px row with fromLeft true gives 1080, so the outgoing view moves by
            // -1080 and is parked at +1080, while the incoming view starts at +1080 and moves to
            // 0. With fromLeft false each sign flips. A row with width 0 moves nothing.
            val slideDistance = baseBinding.ratingRow.width.toFloat().let {
                if (fromLeft) it else -it
            }

            // Position incoming view off-screen
            if (!fromLeft) {
                incomingView.translationX = slideDistance
            }

            // Animate outgoing
            outgoingView.animate()
                .translationXBy(-slideDistance)
                .setDuration(300)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(
                    AnimatorCallbacks(onEnd = { outgoingView.translationX = slideDistance })
                ).start()

            // Position incoming view
            if (fromLeft) {
                incomingView.translationX = slideDistance
            }

            // Animate incoming
            incomingView.animate()
                .translationXBy(-slideDistance)
                .setStartDelay(100)
                .setDuration(300)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(
                    AnimatorCallbacks(
                        ViewVisibilityListener(incomingView, 2),
                        onEnd = {
                            when (incomingState) {
                                // Once the incoming view arrives, the matching show method sets
                                // the final visibility.
                                EditStatusKind.CHANGE -> showInitialState(item)
                                EditStatusKind.SEARCHING -> showThankYou(item, incomingPosition)
                                EditStatusKind.SHOWING -> showFeedbackForm(item)
                            }
                        })
                )
                .start()

            // Written at once, not at animation end, so a bind during the slide of about 400 ms
            // already shows the incoming state.
            item.viewState = incomingState
            callback?.onItemSelected(item, incomingPosition)
        }

        companion object {
            /**
             * Swaps the two colors between text and fill: selected gives primary_30 text on a
             * neutral_10 fill, and unselected gives the reverse. The cast requires the button's
             * background to be a GradientDrawable.
             */
            fun setButtonSelected(button: TextView, isSelected: Boolean) {
                val accentColor = ResourcesCompat.getColor(button.resources, R.color.primary_30, null)
                val monochromeColor = ResourcesCompat.getColor(button.resources, R.color.neutral_10, null)
                button.setTextColor(if (isSelected) accentColor else monochromeColor)
                (button.background as GradientDrawable).setColor(
                    if (isSelected) monochromeColor else accentColor
                )
            }
        }
    }
}
