package app.favorites

import com.app.tgtg.listeners.FavoritesForSaleListener

/**
 * Listener that forwards the favorites-for-sale state to the hosting activity.
 */
class NotifySaleListenerHandler(private val fragment: FragmentFavorites) : (Boolean) -> Unit {
    /**
     * Does nothing when the activity is not a FavoritesForSaleListener.
     */
    override fun invoke(it: Boolean) {
        (fragment.requireActivity() as? FavoritesForSaleListener)?.updateFavoritesState(it)
    }
}
