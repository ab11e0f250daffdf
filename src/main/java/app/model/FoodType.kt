package app.model

/**
 * Item category a search can filter on; the name matches the server's item category.
 */
enum class FoodType {
    MEAL,
    BAKED_GOODS,
    GROCERIES,
    OTHER
}
