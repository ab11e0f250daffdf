package app.itemview

import android.os.Handler
import android.os.Looper
import android.view.View
import app.databinding.ItemDetailBinding
import app.itemview.ui.SoldOutAnimationStarter as SoldOutFavoriteRunnable

/**
 * Observer handler that applies the emitted state to the favorite icons.
 * 
 * Performs the following:
 * 1. If the sold-out module is shown:
 *    - Update its favorite icon
 *    - Update the module after a delay (2 seconds when true, none when false)
 * 2. Update the main favorite icon
 */
internal class SoldOutStateHandler(
    private val binding: ItemDetailBinding
) : (Boolean) -> Unit {

    /**
     * Only the visible module is updated; a hidden module is left untouched.
     */
    override fun invoke(isSoldOut: Boolean) {
        // Sold-out module is currently shown
        if (this.binding.soldOutView.visibility == View.VISIBLE) {
            val soldOutView = this.binding.soldOutView
            soldOutView.binding.ibSoldOutFavorite.updateIcon(isSoldOut, true, true)
            
            // With false the runnable is still posted with zero delay, so it runs after the
            // current frame rather than at once.
            Handler(Looper.getMainLooper()).postDelayed(
                SoldOutFavoriteRunnable(soldOutView, isSoldOut),
                if (isSoldOut) 2000L else 0L
            )
        }
        
        // Update the main favorite icon
        this.binding.favoriteIcon.updateIcon(isSoldOut, true, true, true)
    }
}
