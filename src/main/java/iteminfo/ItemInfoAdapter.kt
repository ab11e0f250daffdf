package iteminfo

import com.app.tgtg.model.remote.item.ItemInformation

/** Binds one item's information to a row; a click on it goes to listener. */
class ItemInfoAdapter(
    val itemInfo: ItemInformation,
    val listener: Listener?
) {
    fun interface Listener {
        fun onItemInfoClicked(itemInfo: ItemInformation)
    }
}
