package app.model

/**
 * Day of collection a search can filter on.
 */
enum class CollectionDay {
    TODAY,
    TOMORROW
}
