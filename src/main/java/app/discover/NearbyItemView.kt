/*
 * Shows one nearby item as a card in the discover list. setDiscoverRow sets the optional title and
 * then reads the item from the row as a NearbyItemBucket. From that item it fills the current
 * price, an optional struck-through old price, and an icon shown only when dynamic price info
 * exists. The two click callbacks are public fields that the caller sets.
 */
package app.discover

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.NearbyItemBucket
import com.app.tgtg.model.remote.item.DynamicPriceInfo
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.payment.Price
import app.databinding.ItemCardViewBinding
import app.ui.util.PriceFormatter

class NearbyItemView(context: Context) : BaseHiltView(1, context), InjectedRowView {

    private var discoverRow: DiscoverRow? = null
    private val binding: ItemCardViewBinding

    companion object {
        const val viewType = 0
    }

    var onItemCardViewClicked: ((Item, String, String) -> Unit)? = null
    var onFavoriteClicked: ((item: Item) -> Unit)? = null

    init {
        val inflater = LayoutInflater.from(this.context)
        binding = ItemCardViewBinding.inflate(inflater, this, true)
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    private fun setOldPrice(item: Item) {

        // The old price appears only when displayValue exists and its minorUnits is non-zero. For
        // example, a value of 0 minor units hides the view just as null does.
        if (null != item.information.displayValue
            && (item.information.displayValue as Price).minorUnits != 0
        ) {

            binding.valueText.visibility = View.VISIBLE
            binding.valueText.text = PriceFormatter.format(item.information.displayValue, 1)
            // Old price is shown struck through
            binding.valueText.paintFlags = binding.valueText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            // No old price to show, so the view is hidden until an item with one is bound.
            binding.valueText.visibility = View.GONE
        }
    }

    private fun setupDynamicPricingView(item: DynamicPriceInfo?) {
        // The icon's visibility tracks only whether dynamic price info is present. The info's
        // contents are not read here.
        binding.dynamicPricingImageView.visibility = if (item != null) View.VISIBLE else View.GONE
    }


    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        this.discoverRow = discoverRow
        // A null or empty title hides the title view, so a recycled card does not keep an earlier
        // row's title.
        val showSubtitle = !discoverRow.title.isNullOrEmpty()
        if (showSubtitle) {
            binding.titleTextView.visibility = View.VISIBLE
            binding.titleTextView.text = discoverRow.title
        } else {
            binding.titleTextView.visibility = View.GONE
        }

        val nearbyItemBucket = (this.discoverRow as NearbyItemBucket)

        // Without a display price, the price text is cleared to an empty string rather than left
        // with the previous item's value.
        binding.priceText.text = if (nearbyItemBucket.item.information.displayPrice != null) PriceFormatter.format(
            nearbyItemBucket.item.information.displayPrice, 1) else ""

        setOldPrice(nearbyItemBucket.item)

        setupDynamicPricingView(nearbyItemBucket.item.information.dynamicPriceInfo)
    }

}
