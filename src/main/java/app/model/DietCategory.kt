package app.model

/**
 * Diet a search can filter on; the name matches the server's diet category.
 */
enum class DietCategory {
    VEGETARIAN,
    VEGAN
}
