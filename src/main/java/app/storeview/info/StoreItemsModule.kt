package app.storeview.info

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storeview.handlers.StoreItemAdapter2
import app.ui.util.ViewUtils
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.Item

/**
 * The store page's list of the store's items: available items first, then the sold-out ones under
 * their own header. A tap opens the item.
 */
internal class StoreItemsModule(
    activity: StoreViewActivity,
    private val itemList: List<Item>,
    val displayType: String?,
    val fillerType: String?,
) : StoreItem(activity) {

    private val adapter = StoreItemAdapter2(activity, displayType)

    init {
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // The page list scrolls; this one only lays its rows out.
        list.isNestedScrollingEnabled = false
        list.adapter = adapter
        addView(list, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bindStore(store: StoreInformation) {
        setStore(store)
        val available = itemList.filter { ViewUtils.isAvailable(it) }
        val soldOut = itemList.filterNot { ViewUtils.isAvailable(it) }
        adapter.items.clear()
        adapter.items.addAll(available)
        adapter.items.addAll(soldOut)
        adapter.firstSoldOutIndex = if (soldOut.isEmpty()) -1 else available.size
        adapter.notifyDataSetChanged()
    }
}
