/*
 * Shows one store's offer card from the first item of a list. Assigning item drives the whole
 * bind. The setter stores the list, then calls the private set helpers in turn to fill the logo,
 * name, cover, pickup time, prices, rating, distance, stock status and favorite state. Finally it
 * installs the click handlers. subItemActionListener is read only when a click happens, so it can
 * be set independently of item.
 */
package app.browse

import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.DynamicPriceInfo
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.payment.Price
import common.buildPickupText
import common.buttonText
import app.ui.util.clearImage
import common.formatDate
import common.isAvailable
import common.isValid
import common.loadCoverImage
import app.ui.util.ViewUtils.loadImage
import common.parse
import common.statusBackground
import common.statusColor
import common.statusText
import app.databinding.SingleStoreBinding
import androidx.core.view.isVisible
import app.ui.util.PriceFormatter.formatDistance
import common.formatPrice
import java.text.DecimalFormat
import app.ui.views.dynamicPricingImageView

class SingleStoreItemView(context: Context) : BaseStoreItemView(context) {

    val binding: SingleStoreBinding
    var subItemActionListener: ItemActionListener? = null

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_list_map_single_store_exp, this, false)
        addView(view)
        binding = SingleStoreBinding.bind(view)
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * The dynamic-pricing image is shown only when the item carries DynamicPriceInfo; null hides
     * it with GONE.
     */
    private fun setupDynamicPricingView(info: DynamicPriceInfo?) {
        dynamicPricingImageView.visibility =
            if (info == null) View.GONE else View.VISIBLE
    }

    private fun setCircleLogo(item: Item) {
        binding.ivStoreLogo.clearImage()
        loadImage(item.logoPicture.currentUrl, binding.ivStoreLogo)
    }

    /**
     * A struck-through former price appears only when displayValue exists and its minorUnits is
     * nonzero; a value of 0 minor units clears the text instead.
     */
    private fun setOldPrice(item: Item) {
        if (item.information.displayValue != null && (item.information.displayValue as Price).minorUnits != 0) {
            binding.tvOldPrice.text = formatPrice(item.information.displayValue, 1)
            binding.tvOldPrice.paintFlags = binding.tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.tvOldPrice.text = ""
        }
    }

    /**
     * The price is drawn in primary_30 when isAvailable() holds and in neutral_60 otherwise,
     * alongside the cover dimming done in the item setter.
     */
    private fun setPrice(item: Item) {
        binding.tvPrice.text = formatPrice(item.information.displayPrice, 1)
        binding.tvPrice.setTextColor(if (item.isAvailable()) ContextCompat.getColor(binding.tvPrice.context, R.color.primary_30) else ContextCompat.getColor(binding.tvPrice.context, R.color.neutral_60))
    }

    /**
     * Distance is hidden when exactly 0.0. The rating, its icon, the separator and the space
     * appear only with averageOverallRating; the separator and space also need a nonzero distance.
     */
    private fun setRatingAndDistance(item: Item) {
        binding.distance.text = formatDistance(item.distance)
        binding.distance.isVisible = item.distance != 0.0
        if (item.information.averageOverallRating != null) {
            binding.itemRating.isVisible = true
            binding.ratingIcon.isVisible = true
            binding.distanceSeparator.isVisible = true
            binding.space.isVisible = true
            // The "#.0" pattern keeps one decimal, so a rating of 4.56 shows as "4.6" and 4.0
            // shows as "4.0".
            binding.itemRating.text =
                DecimalFormat("#.0").format(item.information.averageOverallRating!!.rating)
            // This overrides the visibility set just above: with a distance of 0.0, only the
            // rating and its icon stay visible.
            if (item.distance == 0.0) {
                binding.distanceSeparator.isVisible = false
                binding.space.isVisible = false
            } else {
                binding.distanceSeparator.isVisible = true
                binding.space.isVisible = true
            }
        } else {
            binding.itemRating.isVisible = false
            binding.ratingIcon.isVisible = false
            binding.distanceSeparator.isVisible = false
            binding.space.isVisible = false
        }
    }

    private fun setIsNewItem(isNew: Boolean) {
        binding.tvNew.isVisible = isNew
    }

    private fun setFavorite(item: Item) {
        binding.favIcon.updateIcon(item.favorite, animate = false, false)
    }

    /**
     * Needs a non-null, non-empty list: the cast throws on null and value[0] throws on an empty
     * list. Only element zero is rendered, while the full list goes to the favorite listener and
     * to SwitchClickListener.
     */
    override var item: List<Item>?
        get() = super.item
        set(value) {
            super.item = value
            value as List<Item>
            gravity = Gravity.NO_GRAVITY
            setCircleLogo(value[0])
            binding.storeName.text = value[0].store.storeNameAndBranch
            setCoverImage(value[0].information.coverPicture.currentUrl)
            val item = value[0]

            binding.tvPickupTimes.visibility = View.VISIBLE
            val pickupText = buildPickupText(
                context,
                item.pickupInterval,
                item.itemState,
                shouldShowHourly = false
            )
            // Pickup text is black only when both intervalStart and intervalEnd are set; if either
            // is null, it is drawn in neutral_60.
            if (item.pickupInterval.intervalStart != null && item.pickupInterval.intervalEnd != null)
                binding.tvPickupTimes.setTextColor(
                    ContextCompat.getColor(
                        context,
                        android.R.color.black
                    )
                )
            else
                binding.tvPickupTimes.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.neutral_60
                    )
                )
            binding.tvPickupTimes.text = pickupText

            setOldPrice(value[0])
            setPrice(value[0])
            setRatingAndDistance(value[0])
            setIsNewItem(value[0].itemIsNew)
            setShopStatus(value[0])
            // An unavailable item dims both the cover image and the gradient to 40% opacity;
            // available items stay fully opaque.
            binding.ivStoreCoverImage.alpha =
                if (value[0].isAvailable()) 1.0f else 0.4f
            binding.gradient.alpha =
                if (value[0].isAvailable()) 1.0f else 0.4f
            setFavorite(value[0])
            binding.itemName.text = buttonText(context, value[0])
            binding.itemName.visibility = View.VISIBLE

            // setOnClickListener replaces the previous handler on each bind, and the lambda
            // captures this bind's list, so a click reports the most recently assigned items.
            binding.favIcon.setOnClickListener {
                subItemActionListener?.onFavoriteClick(value)
            }

            binding.cvStore.setOnClickListener {
                SwitchClickListener(this@SingleStoreItemView, 0, value).onClick(it)
            }

            setupDynamicPricingView(value[0].information.dynamicPriceInfo)

        }

    private fun setCoverImage(imageUrl: String?) {
        binding.ivStoreCoverImage.clearImage()
        loadCoverImage(imageUrl, binding.ivStoreCoverImage, null)
    }

    /**
     * Picks one of three states. If intervalStart is set but isValid rejects it, a collection-date
     * message in primary_40 on a white background is shown. Otherwise, fewer than 5 items
     * available (for example 3) takes its text, background and color from the status helpers, and
     * 5 or more hides the block.
     */
    private fun setShopStatus(item: Item) {
        // The block is reset to VISIBLE first, because the last branch hides it and an earlier
        // bind on this same view may have done so.
        binding.stockLayout.visibility = View.VISIBLE
        if (item.pickupInterval.intervalStart != null && !isValid(item.pickupInterval.intervalStart))
            binding.run {
                // The localized string is used as a format pattern and filled with the parsed,
                // formatted intervalStart.
                tvStockText.text =
                    context.getString(R.string.discover_bucket_collection_in_certain_date).format(
                        formatDate(parse(item.pickupInterval.intervalStart))
                    )
                tvStockText.setTextColor(ContextCompat.getColor(context, R.color.primary_40))
                stockLayout.background =
                    AppCompatResources.getDrawable(context, R.drawable.item_view_status_white)
            }
        else if (item.itemsAvailable < 5) {
            binding.tvStockText.text = statusText(context, item, false)
            binding.stockLayout.background = statusBackground(context, item, false)
            binding.tvStockText.setTextColor(
                ContextCompat.getColor(
                    context,
                    item.statusColor(false)
                )
            )
        } else
            binding.stockLayout.visibility = View.GONE
    }

    companion object {
        const val DEFAULT_STATE = 0;
    }
}
