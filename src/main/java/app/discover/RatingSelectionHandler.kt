/*
 * Turns a star selection into a rating state update and a host callback, ignoring selections once
 * the order is rated.
 */
package app.discover

import com.app.tgtg.model.remote.Order
import androidx.compose.runtime.MutableState

/**
 * Handles star selection on order rating display UI.
 */
class RatingSelectionHandler(
    private val order: Order,
    private val ratingState: MutableState<Int>,
    private val host: RatingRowView
) : Function1<Any, Unit> {
    override fun invoke(selected: Any) {
        // Non-numeric input fails the cast; a value like 4.7 becomes 4.
        val selectedStars = (selected as Number).toInt()
        if (!order.isRated) {
            ratingState.value = selectedStars
            RatingRowView.onRatingSelected(host, selectedStars)
        }
    }
}
