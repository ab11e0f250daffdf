package app.itemview

import android.app.Activity
import android.content.Intent
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item

/**
 * Observer handler for favorite state event.
 * Return the result of favorite switch action.
 * 
 * Performs the following:
 * 1. Return whether the item is now favorite or not
 * 
 * @property activity The activity context
 */
internal class FavoriteResultHandler(private val activity: ItemViewActivity) : (Boolean?) -> Unit {
    /**
     * Called when favorite state changed of the item.
     * 
     * @param isFavorite New favorite state
     */
    override fun invoke(isFavorite: Boolean?) {
        // Null is ignored, so no result is set and no confirmation is shown.
        if (isFavorite != null) {
            val favorite = isFavorite
            
            // If activity was not launched as root task
            if (!activity.isTaskRoot) {
                // Get item ID to send back to previous activity
                val itemId = (activity.viewModel.item.value!! as Item).information.itemId!!
                
                // Create result intent
                val resultIntent = Intent()
                // The result is replaced on each change, so the caller sees only the last favorite
                // state when this screen closes.
                resultIntent.putExtra("favorite_changed", true)
                resultIntent.putExtra("itemId", itemId)
                resultIntent.putExtra("favorite", favorite)
                
                // Set result to let previous activity know about the change
                activity.setResult(Activity.RESULT_OK, resultIntent)
            }
            
            // If item was added to favorites, show the confirmation view
            if (favorite) {
                // Removing a favorite sets the result but shows no confirmation.
                activity.binding.favoriteConfirmationView.show()
            }
        }
    }
}
