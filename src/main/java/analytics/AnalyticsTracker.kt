package analytics

/**
 * Told which bucket types a discover request asks the server for, and whether the favourites
 * bucket it got back holds an item still available.
 */
interface AnalyticsTracker {
    fun onRequestDiscoverRows(bucketList: List<String>)

    fun setHasAvailableFavorites(hasAvailable: Boolean)
}
