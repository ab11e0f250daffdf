package app.rating

import android.view.View

/**
 * Close button of a rating page: the page at position is done, as after its thank-you panel.
 */
class CloseClickListener(
    private val callback: RatingCallback,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        callback.onRatingCompleted(position)
    }
}
