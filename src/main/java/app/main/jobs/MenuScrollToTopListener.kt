/*
 * Menu click handler that smooth-scrolls the discover list to its top when the current fragment is
 * a DiscoverFragment.
 */
package app.main.jobs

import android.view.MenuItem
import app.discover2.DiscoverFragment
import com.app.tgtg.activities.main.MainActivity

class MenuScrollToTopListener(private val activity: MainActivity) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val refreshRequested = MainActivity.refreshRequested
        // Any other fragment gives null, and the safe calls then do nothing.
        val discoverFragment: DiscoverFragment? = activity.navigator.getCurrentFragment() as? DiscoverFragment
        discoverFragment?.binding?.recyclerView?.smoothScrollToPosition(0)
        // Returning false leaves the click unconsumed, so the menu item's normal handling still
        // runs.
        return false
    }
}
