/*
 * Handles a tap on a rating button. It moves the selected highlight to that button, stores its
 * index as the rating, then schedules the feedback slide 50 ms later.
 */
package app.rating

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

class ItemClickListener(
    private val holder: NpsRatingAdapter.RatingViewHolder,
    private val item: NpsItem,
    private val position: Int,
    private val textView: TextView,
    private val delay: Int,
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Taps while rating is locked, or on the value already chosen, do nothing.
        if (!holder.ratingEnabled || item.rating == position) {
            return
        }
        // Stays locked until RatingClickListener enables rating again.
        holder.ratingEnabled = false
        item.rating?.let {
            NpsRatingAdapter.RatingViewHolder.setButtonSelected(holder.rateButtons[it], false)
        }
        NpsRatingAdapter.RatingViewHolder.setButtonSelected(textView, true)
        item.rating = position

        Handler(Looper.getMainLooper()).postDelayed(
            ShowFeedbackRunnable(delay, item, holder),
            50
        )
    }

}
