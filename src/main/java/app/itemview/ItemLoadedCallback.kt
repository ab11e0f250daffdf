/*
 * Once an item loads, launches a NearByItemFavoriteCoroutine for that item through
 * launchInLifecycle on the activity.
 */
package app.itemview

import app.ui.extensions.ViewExtensions
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item

class ItemLoadedCallback(private val activity: ItemViewActivity) : Function1<Item, Unit> {

    override fun invoke(item: Item) {
        ViewExtensions.launchInLifecycle(activity, NearByItemFavoriteCoroutine(activity, item))
    }
}
