/*
 * Inflates a discover card and fits it to the carousel width. The card is bound whenever item is
 * set to an Item; other ParameterEquality values are stored but leave the views unchanged. Binding
 * loads the cover and logo, fills the texts, price for one unit and distance, and hides price and
 * heart for charity items. A tap on the heart goes to favoriteOnClickLister. The item's favourite
 * listener repaints the heart while this card still shows that item.
 */
package discover

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.parcel.ParameterEquality
import app.ui.util.PriceFormatter
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

/**
 * Item card of a discover bucket: cover and logo, store, item name, stock, price and distance, and
 * a heart that toggles the store as favourite.
 */
class ItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : DiscoverItemView(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.discover_store_view, this)
        itemContainer = findViewById(R.id.clContainer)
        applyCarouselWidth()
        // The listener is read at click time, so one set after construction still takes effect;
        // while it is null the tap does nothing.
        requireViewById<ImageView>(R.id.favoriteButton).setOnClickListener { favoriteOnClickLister?.invoke() }
    }

    override var item: ParameterEquality? = null
        set(value) {
            field = value
            (value as? Item)?.let { bind(it) }
        }

    private fun showFavorite(favorite: Boolean) {
        requireViewById<ImageView>(R.id.favoriteButton).isSelected = favorite
        requireViewById<ImageView>(R.id.favoriteButton).setImageResource(
            if (favorite) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off
        )
    }

    private fun bind(item: Item) {
        ViewUtils.loadImage(item.information.coverPicture.currentUrl, requireViewById<ImageView>(R.id.storeCoverImage), null)
        ViewUtils.loadLogo(item.store.logoPicture.currentUrl, requireViewById<ImageView>(R.id.ivStoreLogo))
        // displayName wins, and the store's name and branch is used only when displayName is null.
        requireViewById<TextView>(R.id.storeName).text = item.displayName ?: item.store.storeNameAndBranch
        requireViewById<TextView>(R.id.itemName).text = ViewUtils.getItemName(context, item)
        requireViewById<TextView>(R.id.stockText).text = ViewUtils.getStatusText(context, item, false)
        // Quantity 1: the card shows the price of a single item.
        requireViewById<TextView>(R.id.priceText).text = PriceFormatter.format(item.information.displayPrice, 1)
        requireViewById<TextView>(R.id.distance).text = PriceFormatter.formatDistance(item.distance)
        showFavorite(item.favorite)
        // Charity items hide price and favourite elements, as Browse's rows do.
        val priceAndFavorite = if (item.itemType == "CHARITY") View.GONE else View.VISIBLE
        requireViewById<View>(R.id.priceText).visibility = priceAndFavorite
        requireViewById<View>(R.id.favoriteButton).visibility = priceAndFavorite
        // The heart follows the item's flag, which flips once the backend has taken a toggle.
        item.onFavoriteChangedListener = { favorite -> if (this.item === item) showFavorite(favorite) }
        // The screen reader reads store, item name and price with pauses between them.
        requireViewById<View>(R.id.clContainer).contentDescription =
            item.store.storeNameAndBranch + "... " + ViewUtils.getItemName(context, item) + "... " +
                PriceFormatter.format(item.information.displayPrice, 1)
    }
}
