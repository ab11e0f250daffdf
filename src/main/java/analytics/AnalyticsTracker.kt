package analytics

/**
 * Told which bucket types a discover request asks the server for.
 */
interface AnalyticsTracker {
    fun onRequestDiscoverRows(bucketList: List<String>)
}
