/*
 * Swipe-refresh handler that hides the refresh layout and asks the fragment to reload.
 */
package app.favorites

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class FavoritesRefreshListener(private val fragment: FragmentFavorites):
        SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // Throws NullPointerException if the fragment's binding is null.
        fragment.binding!!.swipeRefreshLayout.visibility = View.GONE
        fragment.refresh()
    }

}
