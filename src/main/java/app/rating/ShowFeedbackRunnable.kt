/*
 * Delayed task from ItemClickListener that slides from the footer to the header view, with state
 * 2, the feedback form, as the target.
 */
package app.rating

class ShowFeedbackRunnable(
    private val position: Int,
    private val item: NpsItem,
    private val holder: NpsRatingAdapter.RatingViewHolder
) : Runnable {

    override fun run() {
        holder.animateSlide(
            holder.baseBinding.footerBinding.root,
            holder.baseBinding.headerBinding.root,
            item,
            true,
            2,
            position
        )
    }
}
