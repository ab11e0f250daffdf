/*
 * Runs when a slide animation ends and switches the holder to the view that matches the
 * destination state.
 */
package app.rating

import android.animation.Animator
import app.util.ActionConsumer

class TransitionEndListener(
    private val destination: Int,
    private val holder: NpsRatingAdapter.RatingViewHolder,
    private val item: NpsItem,
    private val position: Int
) : ActionConsumer<Animator?> {

    override fun accept(animator: Animator?) {
        // destination uses the same values as NpsItem.viewState
        when (destination) {
            1 -> holder.showInitialState(item)
            2 -> holder.showFeedbackForm(item)
            3 -> holder.showThankYou(item, position)
        }
    }

}
