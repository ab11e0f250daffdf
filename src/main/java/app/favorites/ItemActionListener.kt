package app.favorites

import app.adapter.AdapterListener
import com.app.tgtg.model.remote.item.response.Item

/**
 * Callbacks for selecting an item and toggling its favorite state.
 */
interface ItemActionListener : AdapterListener {
    fun onItemSelected(item: Item)
    fun onItemFavorited(item: Item)

    /** A tap on a row: the row's item is selected. */
    fun onItemChanged(item: Item) = onItemSelected(item)
}
