package store

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import app.parcel.ParameterEquality
import app.ui.util.PriceFormatter
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import discover.DiscoverItemView

/**
 * Compact item row of a store's item grid: item name, price and stock in one line, with the
 * store's name and distance shown above when the adapter asks for them.
 */
class StoreItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : DiscoverItemView(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.store_view_item_view, this)
        itemContainer = findViewById(R.id.clContainer)
    }

    override var item: ParameterEquality? = null
        set(value) {
            field = value
            (value as? Item)?.let { bind(it) }
        }

    private fun bind(item: Item) {
        requireViewById<TextView>(R.id.storeName).text = item.store.storeNameAndBranch
        requireViewById<TextView>(R.id.distance).text = PriceFormatter.formatDistance(item.distance)
        requireViewById<TextView>(R.id.itemName).text = ViewUtils.getItemName(context, item)
        requireViewById<TextView>(R.id.priceText).text = PriceFormatter.format(item.information.displayPrice, 1)
        requireViewById<TextView>(R.id.stockText).text = ViewUtils.getStatusText(context, item, false)
    }

    /**
     * Rows of the last line of the grid fill the width; the others take the carousel card width.
     */
    fun setItemWidth(lastRow: Boolean) {
        val container = itemContainer ?: return
        if (lastRow) {
            val params = container.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            container.layoutParams = params
        } else {
            applyCarouselWidth()
        }
    }
}
