/*
 * Opens an item from the discover screen using the display and filler types that the caller passes
 * in.
 */
package app.discover2

import com.app.tgtg.model.remote.item.response.Item
import util.CoroutineUtils

class ItemDisplayClickHandler(private val fragment: DiscoverFragment) : Function3<Item, String, String, Unit> {
    override fun invoke(item: Item, displayType: String, fillerType: String) {
        // If the item id is null, the click does nothing.
        item.information.itemId?.let { id ->
            CoroutineUtils.openItem(fragment.requireActivity(), id.toString(), null, "DISCOVER", displayType, screenName = "Screen_Discover", fillerType = fillerType)
        }
    }
}
