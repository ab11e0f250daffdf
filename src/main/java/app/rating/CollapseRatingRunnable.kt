/*
 * Tells the holder's callback, if set, that this position's rating completed.
 */
package app.rating

class CollapseRatingRunnable(
    private val holder: NpsRatingAdapter.RatingViewHolder,
    private val position: Int
) : Runnable {

    override fun run() {
        holder.callback?.onRatingCompleted(position)
    }

}
