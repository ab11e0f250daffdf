/*
 * Shows several stores' items as one card. Setting item groups the items by store_id, fills a
 * collapsed row with at most four store logos and a more icon, and attaches listeners to the arrow
 * and the card. The companion's showMultipleStores expands the card and loads every store group
 * into the list, and showCollapsed restores the collapsed row, title and down arrow.
 */
package app.browse

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MultipleStoreListBinding as StoreListBinding
import app.map.stores.MultipleStoreAdapter
import app.browse.MultipleStoreListClick as c_2
import app.browse.MultipleStoreLogoView as CountdownTimer
import app.browse.ShortNewsCardClickListener as LocationPickerFragment
import app.browse.ItemDividerDecoration as LocationPickerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

class MultipleStoreListView(
    context: Context?,
) :  BaseStoreItemView(context!!) {
    private val binding =
        StoreListBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    init {
        // -2 and -1 are the platform's WRAP_CONTENT and MATCH_PARENT, so the card wraps its width
        // and fills the height of its RecyclerView row.
        layoutParams = RecyclerView.LayoutParams(-2, -1)
    }

    override var item: List<Item>?
        get() = super.item
        set(listItems) {
            super.item = listItems
            setGravity(0)
            listItems as List<Item>
            binding.apply {
                val listOfStores = ArrayList<List<Item>>()
                // groupBy keeps the order in which each store_id first appears; for example items
                // from stores A, B, A, C give three groups [A, A], [B], [C].
                val s = listItems.groupBy { it.store.store_id }
                for (items in s) {
                    listOfStores.add(items.value.toMutableList()) // Convert to mutable list
                }
                // Every rebind resets the card to the collapsed state, even if it was expanded
                // under the previous binding.
                downArrowView.visibility = VISIBLE
                multipleStoreCollapsedView.visibility = VISIBLE
                tvTitle.visibility = VISIBLE
                multipleStoreExpandedView.visibility = GONE
                val logoLayout =  binding.logoLayout
                // Logos from an earlier binding are removed first, otherwise a recycled card would
                // keep adding to the old row.
                logoLayout.removeAllViews()
                val activity = dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) as Activity
                val rprtLogoList = mutableListOf<List<Item>>()
                // Only the first four store groups get a logo; with six stores, groups 0 to 3 are
                // shown and the other two are left out.
                listOfStores.forEachIndexed { index, s ->
                    if (index < 4) {
                        rprtLogoList.add(s)
                    }
                }
                for (item in rprtLogoList) {
                    // Each logo view takes the first item of its group, since all items in a group
                    // have the same store_id.
                    logoLayout.addView(CountdownTimer(activity, item[0].logoPicture.currentUrl))
                }
                // With exactly four stores all logos show, so the more icon appears
                // only when there are stores beyond those four.
                if (listOfStores.size > 4) {
                    ivMore.visibility = VISIBLE
                } else {
                    ivMore.visibility = GONE
                }
                arrowView.setOnClickListener(
                    c_2(
                         3,
                        this@MultipleStoreListView
                    )
                )
                // This listener receives the full grouped list, not just the four groups that have
                // logos.
                multipleStoreView.setOnClickListener(
                    LocationPickerFragment(
                        0,
                        this@MultipleStoreListView,
                        listOfStores
                    )
                )
            }
        }


    companion object {
        @JvmStatic
        fun showMultipleStores(
            view: MultipleStoreListView,
            multiStore: ArrayList<List<Item>>,
        ) {
            // Expanding hides the collapsed row, title and down arrow and then fills the list, so
            // the expanded view shows one entry per store group.
            val binding: StoreListBinding = view.binding
            binding.multipleStoreExpandedView.setVisibility(View.VISIBLE)
            binding.multipleStoreCollapsedView.setVisibility(View.GONE)
            binding.tvTitle.setVisibility(View.GONE)
            binding.downArrowView.setVisibility(View.GONE)
            view.setMultipleStoreAdapter(multiStore)
        }

        /**
         * Back to the collapsed row of logos, as the card was first bound.
         */
        fun showCollapsed(view: MultipleStoreListView) {
            val binding: StoreListBinding = view.binding
            binding.multipleStoreExpandedView.setVisibility(View.GONE)
            binding.multipleStoreCollapsedView.setVisibility(View.VISIBLE)
            binding.tvTitle.setVisibility(View.VISIBLE)
            binding.downArrowView.setVisibility(View.VISIBLE)
        }
    }

    //This function set the multiple store adapter and set the list of multiple store to recycler view
    private fun setMultipleStoreAdapter(arrayList: ArrayList<List<Item>>) {
        // A new adapter and layout manager are created on each call, and the adapter's items are
        // replaced wholesale and redrawn with notifyDataSetChanged.
        val adapter = MultipleStoreAdapter()

        binding.rvMultipleStore.adapter = adapter
        val drawable = androidx.core.content.ContextCompat.getDrawable(
            context,
            R.drawable.line_divider
        )

        val recyclerView = binding.rvMultipleStore
        if (drawable != null) {
            recyclerView.addItemDecoration(LocationPickerView(drawable))
        }
        val layoutManager= LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        recyclerView.setLayoutManager(layoutManager)

        adapter.items.clear()
        adapter.items.addAll(arrayList)
        adapter.notifyDataSetChanged()
    }
}
