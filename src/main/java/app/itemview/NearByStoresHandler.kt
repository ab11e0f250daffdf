package app.itemview

import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item

/**
 * Observer handler for nearby stores list update.
 * Displays and sets up the nearby stores bottom view when data is available.
 * 
 * Performs the following:
 * 1. Data binding with current item and loaded store data
 * 2. Sets up favorite and close button callbacks
 * 3. Adds global layout listener for initial positioning
 * 
 * @property activity The activity context
 */
internal class NearByStoresHandler(private val activity: ItemViewActivity) : (List<*>?) -> Unit {
    /**
     * Called when nearby store data is emitted.
     * 
     * @param stores List of nearby stores (null or empty if no nearby stores)
     */
    override fun invoke(stores: List<*>?) {
        // Only proceed if stores data is available and not empty
        if (stores != null && !stores.isEmpty()) {
            // Empty and null lists are both ignored, so the nearby view keeps whatever it last
            // showed.
            val binding = activity.binding
            
            // Get current item
            val currentItem = activity.viewModel.item.value!! as Item
            
            // Get nearby stores view
            val nearbyView = binding.nearByStoresModuleView

            // Bind current item first for context
            nearbyView.item = currentItem
            
            // Bind nearby stores data
            nearbyView.setData(stores.filterIsInstance<Item>())
            
            // Set up callbacks for user interactions
            nearbyView.onFavoriteClick = { ItemLoadedCallback(activity)(it as Item) }
            // The item is assigned before the data so the view has its context when the store list
            // is bound.
            nearbyView.onCloseButtonClicked = HideLoadingCallback(activity)

            // Get parent container for nearby stores
            val nearbyBottom = binding.nearByStoresBottomView
            
            // Add global layout listener to trigger positioning after first layout pass
            nearbyBottom.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutOnceListener(nearbyBottom, activity))
        }
    }
}
