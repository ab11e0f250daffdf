package app.itemview

import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item

/**
 * Observer that forwards each emitted item event to the activity's favorite click handling.
 */
internal class RefreshOnItemHandler(private val activity: ItemViewActivity) : (Item) -> Unit {

    /**
     * The item is ignored; each emission only triggers the favorite click handling.
     */
    override fun invoke(item: Item) {
        activity.onFavoriteClicked()
    }
}
