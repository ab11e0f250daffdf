/*
 * A map card for several stores, built like the list version but looking up its child views by id
 * instead of through a binding. Setting item groups the items by store_id, shows up to five logos,
 * and binds two click handlers that switch between a collapsed logo row and an expanded list of
 * all store groups. The list's adapter is created and filled only when the card is tapped.
 */
package app.browse

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.map.stores.MultipleStoreAdapter
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import app.ui.extensions.setOnClick

class MultipleStoreMapView(context: Context?) : BaseStoreItemView(context!!) {
    /**
     * This block runs before viewCache below is initialized, so findCachedView must not be called
     * from here.
     */
    init {
        inflate(getContext(), R.layout.item_list_map_multiple_store, this)
        layoutParams = RecyclerView.LayoutParams(-2, -1)
    }

    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Lookups that return null are not cached, so a missing id is searched again on every call.
     */
    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    override var item: List<Item>?
        get() = super.item
        set(item) {
            super.item = item
            setGravity(0)
            item as List<Item>
            // Items with the same store_id end up in one group, in order of first appearance.
            val listOfStores = ArrayList<List<Item>>()
            val s = item.groupBy { it.store.store_id }
            for (items in s) {
                listOfStores.add(items.value.toMutableList()) // Convert to mutable list
            }

            (findCachedView(R.id.multipleStoreCollapsedView) as LinearLayout).visibility =
                View.VISIBLE
            (findCachedView(R.id.multipleStoreHeader) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.multipleStoreExpandedView) as ConstraintLayout).visibility =
                View.GONE

            (findCachedView(R.id.logoLayout) as LinearLayout).removeAllViews()
            val activity = dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) as Activity
            val rprtLogoList = mutableListOf<List<Item>>()
            // Five logos here instead of four; with seven stores, groups 0 to 4 get a logo and the
            // more icon is shown.
            listOfStores.forEachIndexed { index, s ->
                if (index < 5) {
                    rprtLogoList.add(s)
                }
            }
            for (item in rprtLogoList) {
                (findCachedView(R.id.logoLayout) as LinearLayout).addView(
                    MultipleStoreView(activity, item[0].logoPicture.currentUrl)
                )
            }
            if (listOfStores.size > 5) {
                (findCachedView(R.id.moreStoreIcon) as TextView).visibility = View.VISIBLE
            } else {
                (findCachedView(R.id.moreStoreIcon) as TextView).visibility = View.GONE
            }
            val arrowView = findCachedView(R.id.arrowView) as LinearLayout
            // The arrow only collapses the card; it does not touch the list's adapter, which keeps
            // its last contents.
            arrowView.setOnClick {
                (findCachedView(R.id.multipleStoreExpandedView) as ConstraintLayout).visibility =
                    View.GONE
                (findCachedView(R.id.multipleStoreCollapsedView) as LinearLayout).visibility =
                    View.VISIBLE
                (findCachedView(R.id.multipleStoreHeader) as TextView).visibility = View.VISIBLE
            }
            (findCachedView(R.id.multipleStoreView) as RelativeLayout).setOnClick {
                (findCachedView(R.id.multipleStoreExpandedView) as ConstraintLayout).visibility =
                    View.VISIBLE
                (findCachedView(R.id.multipleStoreCollapsedView) as LinearLayout).visibility =
                    View.GONE
                (findCachedView(R.id.multipleStoreHeader) as TextView).visibility = View.GONE
                // Each tap builds a fresh adapter and layout manager and loads every store group,
                // not just those with logos.
                val adapter = MultipleStoreAdapter()
                (findCachedView(R.id.multipleStoreItemList) as RecyclerView).setAdapter(adapter)
                val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                (findCachedView(R.id.multipleStoreItemList) as RecyclerView).setLayoutManager(manager)

                adapter.items.clear()
                adapter.items.addAll(listOfStores)
                adapter.notifyDataSetChanged()
            }
        }
}
