/*
 * Turns a click on a discover card into opening that item's detail, tagged with the discover
 * screen and the adapter's display and filler types.
 */
package app.discover2

import com.app.tgtg.model.remote.item.response.Item
import discover.DiscoverItemAdapter
import discover.ItemView
import discover.DiscoverItemView
import store.StoreItemView
import util.CoroutineUtils

class ItemClickHandler(private val fragment: DiscoverFragment) : Function2<DiscoverItemView, DiscoverItemAdapter, Unit> {
    override fun invoke(view: DiscoverItemView, adapter: DiscoverItemAdapter) {
        val clickedItem = view
        val clickedAdapter = adapter
        // Only item and store cards whose payload is an Item open anything; every other card type
        // or payload is ignored.
        if ((clickedItem is ItemView || clickedItem is StoreItemView) && clickedItem.item is Item) {
            // The adapter's display type and filler type are passed to openItem as the impression
            // type and filler type.
            val impressionType = clickedAdapter.displayType
            val source = clickedAdapter.fillerType
            val selectedItem = clickedItem.item
            val item = selectedItem as Item

            // If the item id is null, nothing is opened.
            item.information.itemId?.let { id ->
                CoroutineUtils.openItem(
                    fragment.requireActivity(),
                    id.toString(),
                    null,
                    "DISCOVER",
                    impressionType,
                    screenName = "Screen_Discover",
                    fillerType = source
                )
            }
        }
    }
}
