package app.model

import com.app.tgtg.R

/**
 * Item category a search can filter on; the name matches the server's item category, nameRes is
 * the title its filter chip shows.
 */
enum class FoodType(val nameRes: Int) {
    MEAL(R.string.generic_category_meals),
    BAKED_GOODS(R.string.generic_category_baked_goods),
    GROCERIES(R.string.generic_category_groceries),
    OTHER(R.string.generic_category_other)
}
