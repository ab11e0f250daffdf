/*
 * Handles the system back press for discover. An active search or filter is reset first, and
 * otherwise the hosting activity is finished.
 */
package app.discover2

import androidx.activity.OnBackPressedCallback

internal class BackPressCallback(private val fragment: DiscoverFragment) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (fragment.searchActive || fragment.hasActiveFilters()) {
            fragment.resetSearch()
            return
        }
        fragment.activity?.finish()
    }
}
