package app.model

import com.app.tgtg.R

/**
 * Diet a search can filter on; the name matches the server's diet category, nameRes is the title
 * its filter chip shows.
 */
enum class DietCategory(val nameRes: Int) {
    VEGETARIAN(R.string.generic_preference_vegetarian),
    VEGAN(R.string.generic_preference_vegan)
}
