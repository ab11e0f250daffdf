/*
 * Builds the rows of a RecyclerView list of favorite items. onCreateViewHolder picks an item row
 * or a loading row by view type, and the nested ViewHolder fills an item row from one Item on
 * every bind. bindItem wraps the item, its binding and the shared ItemActionListener in a
 * FavoriteItemHolder, then sets images, store name, pickup time, prices, availability dimming,
 * distance, rating, footer status and a spoken description. Because rows are recycled, every
 * optional view has its visibility set both ways on each bind, so nothing from a previous item
 * carries over. Clicks on the row and on the favorite icon go through that same
 * FavoriteItemHolder.
 */
package app.favorites

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.app.tgtg.R
import com.app.tgtg.model.remote.item.AverageOverallRating
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.payment.Price

import app.databinding.FavoriteItemBinding
import app.databinding.ProgressBinding

import app.ui.util.PickupTimeFormatter
import app.ui.util.ViewUtils

import app.itemview.ClickActionListener

import app.recycler.ItemAdapterBase
import app.recycler.ItemHolder

import app.ui.util.PriceFormatter
import app.ui.extensions.ViewExtensions

import java.text.DecimalFormat

/**
 * Adapter whose item rows all share the one ItemActionListener passed in, while the base class
 * receives the same listener and list.
 */
class ItemAdapter(
    itemChangedCallback: ItemActionListener,
    items: ArrayList<ItemHolder<Item>>
) : ItemAdapterBase<Item>(itemChangedCallback, items) {

    /**
     * Held here so onCreateViewHolder can hand the same listener to every new item row.
     */
    private val itemChangedCallback: ItemActionListener = itemChangedCallback
    private val items: List<ItemHolder<Item>> = items

    /**
     * Maps the view type to a holder: ITEM gives an item row, LOADING gives a progress row, and
     * any other value throws IllegalStateException.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewType = when (viewType) {
        ITEM -> ViewHolder(
            binding = FavoriteItemBinding.inflate(LayoutInflater.from(parent.context)),
            itemChangedCallback = itemChangedCallback
        )

        LOADING -> LoadingViewHolder(
            loadItemBinding = ProgressBinding.inflate(
                LayoutInflater.from(parent.context)
            )
        )

        else -> throw IllegalStateException("view not set")
    }

    /**
     * Item row holder; the bindings are created by onCreateViewHolder and reused for whichever
     * item the list recycles into this row.
     */
    class ViewHolder(
        binding: FavoriteItemBinding,
        itemChangedCallback: ItemActionListener,
    ) : ItemViewHolderBase<Item>(binding, itemChangedCallback) {

        /**
         * Typed as ViewDataBinding, so bindItem must check for FavoriteItemBinding before it can
         * reach the row's views.
         */
        private val binding: ViewDataBinding
        private val itemChangedCallback: ItemActionListener

        init {
            this.binding = binding
            this.itemChangedCallback = itemChangedCallback
        }

        /**
         * Returns early when the holder or its item is null, so the row keeps whatever the last
         * bind drew.
         */
        override fun bindItem(itemHolder: ItemHolder<Item>?) {
            val item = itemHolder?.item ?: return

            // The type check smart-casts binding; any other binding type leaves the row untouched.
            if (binding is FavoriteItemBinding) {
                // One holder object backs both the favorite-icon listener and the row click
                // listener set further down.
                val favoriteItemHolder: FavoriteItemHolder =
                    FavoriteItemHolder(item, binding, itemChangedCallback)
                val item = favoriteItemHolder.item
                val binding = favoriteItemHolder.itemBinding
                val imageUrl = item.information.coverPicture.currentUrl
                binding.imageOne.let {
                    // The old picture is cleared before the new load so a recycled row does not
                    // show the previous item's image while loading.
                    ViewUtils.clearImage(it)
                    ViewUtils.loadImage(imageUrl, it, null)
                }
                val logo = item.logoPicture.currentUrl
                binding.imageTwo.let {
                    ViewUtils.clearImage(it)
                    ViewUtils.loadLogo(logo, it)
                }
                // A blank store name hides timeText rather than showing an empty line.
                if (ViewUtils.isBlankText(item.store.storeNameAndBranch)) {
                    binding.timeText.visibility = View.GONE
                } else {
                    binding.timeText.text = item.store.storeNameAndBranch
                    binding.timeText.visibility = View.VISIBLE
                }
                val formattedName = ViewUtils.getItemName(binding.root.context, item)
                binding.nameText.text = formattedName
                binding.nameText.visibility = View.VISIBLE

                val pickupInterval = item.pickupInterval
                val itemState = item.itemState
                val view = binding.distanceText
                val spanString: CharSequence

                // distanceText always shows some label: the closed label, a today or tomorrow
                // template, or a full interval.
                view.visibility = View.VISIBLE
                // The closed label wins when the item is inactive today or either end of the
                // pickup interval is missing, so the branch below can rely on both ends.
                if (itemState == ItemState.INACTIVE_TODAY || pickupInterval.intervalStart == null || pickupInterval.intervalEnd == null
                ) {
                    spanString = binding.root.context.getString(R.string.store_item_label_closed)
                } else {
                    // Non-null here because the condition above ruled out a missing start.
                    val start = pickupInterval.intervalStart!!
                    // A start of today or tomorrow fills the matching template with the formatted
                    // time; any other day uses formatPickupInterval with its flag set to true.
                    spanString = if (PickupTimeFormatter.isToday(start)) {
                        binding.root.context.getString(R.string.discover_pickup_time_today).format(
                            PickupTimeFormatter.formatTime(
                                binding.root.getContext(),
                                pickupInterval
                            )
                        )
                    } else {
                        val start = pickupInterval.intervalStart!!
                        if (PickupTimeFormatter.isTomorrow(start)) {
                            binding.root.context.getString(R.string.discover_pickup_time_tomorrow)
                                .format(
                                    PickupTimeFormatter.formatTime(
                                        binding.root.getContext(),
                                        pickupInterval
                                    )
                                )
                        } else {
                            PickupTimeFormatter.formatPickupInterval(
                                binding.root.getContext(),
                                pickupInterval,
                                itemState,
                                true
                            )
                        }
                    }
                }
                view.text = spanString

                // The color follows only the start date: today or tomorrow gives neutral_80,
                // anything else primary_30, whichever label was chosen above.
                view.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        if (PickupTimeFormatter.isTodayOrTomorrow(pickupInterval.intervalStart)) {
                            R.color.neutral_80
                        } else {
                            R.color.primary_30
                        }
                    )
                )
                // The sale price goes into ratingText, colored primary_30 when the item is
                // available and neutral_60 when not.
                val FormatedPrice = PriceFormatter.format(
                    item.information.displayPrice,
                    1
                )
                binding.ratingText.let {
                    it.text = FormatedPrice
                    it.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context, if (ViewUtils.isAvailable(item)) {
                                R.color.primary_30
                            } else {
                                R.color.neutral_60
                            }
                        )
                    )
                }
                binding.favoriteIconView.let { iconView ->
                    iconView.updateIcon(
                        item.favorite,
                        false
                    )
                }
                // Reset to visible on each bind, because the else branch below may have hidden it
                // for the previous item.
                binding.footerLayout.visibility = View.VISIBLE
                // A known start beyond tomorrow shows the collection date on a white footer.
                // Otherwise the footer shows status text only below 5 items. Example: a start
                // three days ahead gives the date; today with 3 left gives status text; today with
                // 7 left hides the footer.
                if (item.pickupInterval.intervalStart != null && !PickupTimeFormatter.isTodayOrTomorrow(
                        item.pickupInterval.intervalStart
                    )
                ) {
                    binding.statusText.text =
                        binding.root.context.getString(R.string.discover_bucket_collection_in_certain_date)
                            .format(
                                PickupTimeFormatter.formatDate(
                                    binding.root.context, PickupTimeFormatter.parse(
                                        item.pickupInterval.intervalStart
                                    )
                                )
                            )
                    binding.statusText.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.primary_40
                        )
                    )

                    binding.footerLayout.background = AppCompatResources.getDrawable(
                        binding.root.context,
                        R.drawable.item_view_status_white
                    )
                } else {
                    // With 5 or more items the footer is hidden. It is made visible again above
                    // on every bind, so a recycled row shows it when needed.
                    if (item.itemsAvailable < 5) {
                        binding.statusText.text =
                            ViewUtils.getStatusText(binding.root.context, item, false)
                        binding.footerLayout.background =
                            ViewUtils.getStatusBackground(binding.root.context, item, false)
                        binding.statusText.setTextColor(
                            ContextCompat.getColor(
                                binding.root.context, ViewUtils.getStatusTextColor(
                                    item,
                                    false
                                )
                            )
                        )
                    } else {
                        binding.footerLayout.visibility = View.GONE
                    }
                }
                // priceText is shown only when itemIsNew is true.
                binding.priceText.visibility =
                    if (item.itemIsNew) View.VISIBLE else View.GONE
                // The struck-through regular value shows only when it exists and is non-zero.
                if (item.information.displayValue != null && (item.information.displayValue as Price).minorUnits != 0) {
                    binding.countText.visibility = View.VISIBLE
                    binding.countText.text =
                        PriceFormatter.format(
                            item.information.displayValue,
                            1
                        )
                    // The strike-through flag is OR-ed into the paint flags and never removed;
                    // countText is only visible on binds that set it.
                    binding.countText.setPaintFlags(binding.countText.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
                } else {
                    binding.countText.visibility = View.GONE
                }
                // Unavailable items dim the image and the info block to 0.4 alpha, and available
                // ones return to full opacity.
                binding.imageOne.alpha = if (ViewUtils.isAvailable(item)) {
                    1f
                } else {
                    0.4f
                }
                binding.infoLayout.alpha = if (ViewUtils.isAvailable(item)) {
                    1f
                } else {
                    0.4f
                }
                // The formatted distance goes into titleText, which hides when the distance is
                // exactly 0.0.
                val formattedDistance =
                    PriceFormatter.formatDistance(item.distance)
                binding.titleText.let {
                    it.text = formattedDistance
                    if (item.distance == 0.0) {
                        ViewExtensions.setVisible(it, false)
                    } else {
                        ViewExtensions.setVisible(it, true)
                    }
                }
                // A missing rating hides the rating icon, the rating text and both separators
                // together.
                val averageRating: AverageOverallRating? =
                    item.information.averageOverallRating
                binding.imageThree.let {
                    if (averageRating != null) {
                        ViewExtensions.setVisible(it, true)
                    } else {
                        ViewExtensions.setVisible(it, false)
                    }
                }

                binding.addressText.let {
                    if (averageRating != null) {
                        ViewExtensions.setVisible(it, true)
                        // "#.0" always prints one decimal and no leading zero, so a rating of 4
                        // shows as "4.0" and 0.5 as ".5".
                        val decimalFormat = DecimalFormat("#.0");
                        it.text = decimalFormat.format(item.information.averageOverallRating!!.rating)
                        // Separators are shown only when both the rating and a non-zero distance
                        // are visible, so one never stands alone.
                        if (item.distance == 0.0) {
                            ViewExtensions.setVisible(binding.separatorTop, false)
                            ViewExtensions.setVisible(binding.separatorView, false)
                        } else {
                            ViewExtensions.setVisible(binding.separatorTop, true)
                            ViewExtensions.setVisible(binding.separatorView, true)
                        }
                    } else {
                        ViewExtensions.setVisible(it, false)
                        ViewExtensions.setVisible(binding.separatorTop, false)
                        ViewExtensions.setVisible(binding.separatorView, false)
                    }
                }
                // A new listener is set on every bind, replacing the one from the item this row
                // held before.
                binding.favoriteIconView.setOnClickListener {
                    FavoriteToggleListener(favoriteItemHolder)(it)
                }
                val itemView = binding.root
                val context = itemView.context
                // The spoken description joins seven parts, each followed by "... ". The status
                // and interval formatters get the opposite flags from the visual text, and the
                // regular value is read out even when countText is hidden.
                val stringBuilder = StringBuilder()
                stringBuilder.append(item.store.storeNameAndBranch).append("... ")
                stringBuilder.append(ViewUtils.getItemName(context, item)).append("... ")
                stringBuilder.append(ViewUtils.getStatusText(context, item, true)).append("... ")
                stringBuilder.append(
                    PickupTimeFormatter.formatPickupInterval(context, item.pickupInterval, item.itemState, false)
                ).append("... ")
                stringBuilder.append(PriceFormatter.formatDistance(item.distance)).append("... ")
                stringBuilder.append(
                    String.format(
                        context.getString(R.string.voice_over_sale_price),
                        PriceFormatter.format(
                            item.information.displayPrice,
                            1
                        )
                    )
                ).append("... ")
                stringBuilder.append(
                    String.format(
                        context.getString(R.string.voice_over_regular_value),
                        PriceFormatter.format(
                            item.information.displayValue,
                            1
                        )
                    )
                ).append("... ")
                val str = stringBuilder.toString()
                itemView.contentDescription = str

                // The whole row reports clicks through the same FavoriteItemHolder as the icon,
                // with 3 passed as the first argument.
                itemView.setOnClickListener(ClickActionListener(3, favoriteItemHolder))

                // favoriteIcon is shown only when the item carries dynamicPriceInfo.
                binding.favoriteIcon.visibility =
                    if (item.information.dynamicPriceInfo != null) View.VISIBLE else View.GONE
            }
        }

        fun unbind() {

        }
    }
}
