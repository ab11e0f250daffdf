/*
 * Reports rating completion for its index to the listener and ignores the view passed in.
 */
package app.rating

import android.view.View

class RatingSelectedCallback(
    private val listener: RatingCallback,
    private val index: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        listener.onRatingCompleted(index)
    }
}
