package app.manufacturer.ui

import app.rating.NpsItem
import app.rating.RatingCallback

/**
 * Lets the rating view take a non-null callback while the listener may be absent; with no
 * delegate, events are dropped.
 */
internal class ItemActionForwarder(
    private val delegate: RatingCallback?
) : RatingCallback {
    override fun onItemClicked(item: NpsItem, position: Int) {
        delegate?.onItemClicked(item, position)
    }

    override fun onPositionChanged(position: Int) {
        delegate?.onPositionChanged(position)
    }
}
