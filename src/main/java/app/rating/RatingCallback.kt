/*
 * Reports a selected item with its position, and a finished rating by position.
 */
package app.rating

interface RatingCallback {
    fun onItemSelected(item: NpsItem, position: Int)
    fun onRatingCompleted(position: Int)
}
