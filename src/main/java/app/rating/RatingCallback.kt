package app.rating

/**
 * Receives item changes from the rating pages, each with the item's adapter position.
 */
interface RatingCallback {
    fun onItemChanged(item: NpsItem, position: Int)
    fun onRatingSelected(position: Int)
}
