/*
 * Callback interface whose one method receives a single verification flag.
 */
package listeners

interface AnalyticsTracker {
    fun onChanged(isVerified: Boolean)
}
