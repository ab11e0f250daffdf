/*
 * Forwards rating selection and completion to an optional RatingCallback; with a null delegate
 * both calls do nothing.
 */
package app.manufacturer.ui

import app.rating.NpsItem
import app.rating.RatingCallback

internal class ItemActionForwarder(
    private val delegate: RatingCallback?
) : RatingCallback {
    override fun onItemSelected(item: NpsItem, position: Int) {
        delegate?.onItemSelected(item, position)
    }

    override fun onRatingCompleted(position: Int) {
        delegate?.onRatingCompleted(position)
    }
}
