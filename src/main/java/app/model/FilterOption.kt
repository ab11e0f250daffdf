package app.model

import com.app.tgtg.R

/**
 * Sort order of the search results, with the title the sort box shows for it.
 */
enum class FilterOption(val titleRes: Int) {
    RELEVANCE(R.string.sort_option_relevance),
    DISTANCE(R.string.sort_option_distance),
    PRICE(R.string.sort_option_price),
    RATING(R.string.sort_option_rating)
}
