package app.browse

import com.app.tgtg.model.remote.item.response.Item

/**
 * Row callbacks for browse items; each one receives the item that was acted on.
 */
interface ItemActionListener {
    fun onItemClick(item: Item)
    fun onItemReserve(item: Item)
    fun onItemOpen(item: Item)
    /** The favourite icon of a store card: the card's items, the first one shown. */
    fun onFavoriteClick(items: List<Item>)
}
