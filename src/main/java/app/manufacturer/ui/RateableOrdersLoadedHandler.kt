/*
 * Rebuilds the manufacturer list from a freshly loaded page of items. It clears the adapter and
 * rebuilds fragment.ratingItems from the rateable orders stored as JSON in user settings. It then
 * adds holders in a fixed order: the survey holder of type 5, or type 2 when there are no surveys;
 * next the ratable items, or a type 3 holder; then a type 4 holder followed by the other items.
 * NpsRatingListener later finds the type 5 holder at index 0.
 */
package app.manufacturer.ui

import android.view.View
import app.recycler.ItemHolder
import app.rating.NpsItem
import app.settings.AppSettings as AppSettings2
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList

class RateableOrdersLoadedHandler(
    private val fragment: ManufacturerFragment
) : (List<ItemHolder<Item>>) -> Unit {
    override fun invoke(list: List<ItemHolder<Item>>) {
        fragment.binding!!.refreshLayout.isRefreshing = false
        fragment.adapter.clearItems()
        // hasMoreItems is only ever set to true here, either for a page shorter than pageSize or
        // once currentPage reaches pageThreshold; otherwise it keeps its earlier value.
        if (list.size < fragment.viewModel.pageSize || fragment.viewModel.currentPage >= fragment.viewModel.pageThreshold) {
            fragment.viewModel.hasMoreItems = true
        }
        fragment.ratingItems.clear()
        // The key is per user: currentUserId followed by _mnuRatableOrders. With nothing stored, a
        // list wrapper holding null is used.
        val json = AppSettings2.usersettings.getString(
            AppSettings2.currentUserId + "_mnuRatableOrders", null
        )
        val rOrders =
            if (json != null) ManufacturerRateableOrderList.fromJson(json) else ManufacturerRateableOrderList(null)
        val ratingOrders = rOrders?.manufacturerRatableOrderList?.toMutableList()
        if (ratingOrders != null) {
            for (order in ratingOrders) {
                // Orders that lack a name or an id get no survey row.
                if (order.itemName != null && order.orderId != null) {
                    fragment.ratingItems.add(
                        NpsItem(
                            order.orderId!!,
                            order.itemName!!,
                            "",
                            false
                        )
                    )
                }
            }
        }
        if (fragment.ratingItems.isNotEmpty()) {
            // Only the first survey row starts out marked as shown.
            fragment.ratingItems[0].itemShown = true
            // Gets the mutable order list so that completed ratings can be removed from it and
            // persisted.
            val listener = NpsRatingListener(fragment, ratingOrders)
            if (fragment.ratingItems.isNotEmpty()) {
                fragment.adapter.npsListener = listener
                fragment.adapter.npsItems = fragment.ratingItems
                fragment.adapter.addHolder(ItemHolder(null, 5))
            }
        } else {
            fragment.adapter.addHolder(ItemHolder(null, 2))
        }
        // emptyView and recyclerView are both made visible whatever the content; only errorView is
        // hidden.
        fragment.binding!!.emptyView.visibility = View.VISIBLE
        fragment.binding!!.recyclerView.visibility = View.VISIBLE
        fragment.binding!!.errorView.visibility = View.GONE
        if (!list.isEmpty()) {
            val ratableItems: ArrayList<ItemHolder<Item>?> = ArrayList()
            // Splits the page by fragment.isRatable and keeps page order; every holder in the list
            // must carry a non-null item.
            for (ah in list) if (fragment.isRatable(ah.item!!)) ratableItems.add(ah)
            val otherItems: ArrayList<ItemHolder<Item>?> = ArrayList()
            for (ah in list) if (!fragment.isRatable(ah.item!!)) otherItems.add(ah)
            if (ratableItems.isNotEmpty()) {
                fragment.adapter.addItems(ratableItems)
            } else {
                fragment.adapter.addHolder(
                    ItemHolder(
                        null,
                        3
                    )
                )
            }
            // The type 4 holder comes before the other items, and only when there are any.
            if (!otherItems.isEmpty()) {
                fragment.adapter.addHolder(ItemHolder(null, 4))
                fragment.adapter.addItems(otherItems)
            }
        } else if (fragment.viewModel.currentPage == fragment.viewModel.firstPage + 1) {
            fragment.adapter.addHolder(ItemHolder(null, 3))
        }
    }
}
