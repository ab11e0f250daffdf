/*
 * Forwards a card click, with its display and filler types, to the adapter's current
 * itemCardClickListener, if set.
 */
package app.discover

import com.app.tgtg.model.remote.item.response.Item

class ItemCardClickHandler(private val adapter: DiscoverAdapter) : (Item, String, String) -> Unit {
    override fun invoke(item: Item, displayType: String, fillerType: String) {
        adapter.itemCardClickListener?.invoke(item, displayType, fillerType)
    }
}
