/*
 * Passes a clicked item to the adapter's current favoriteClickConsumer, doing nothing when it is
 * null.
 */
package app.discover

import com.app.tgtg.model.remote.item.response.Item

class FavoriteClickHandler(private val adapter: DiscoverAdapter) : Function1<Item, Unit> {
    override fun invoke(item: Item) {
        adapter.favoriteClickConsumer?.invoke(item)
    }
}
