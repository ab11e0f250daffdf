/*
 * Turns ItemHolder rows into a manufacturer item list: product cards, an explanation header,
 * no-availability and sold-out rows, an NPS rating row and a loading row. onCreateViewHolder
 * inflates one binding per view type and gives every holder except the loading one the shared
 * ItemActionListener. onBindViewHolder dispatches on the same view type. Product rows read items,
 * but the NPS row reads npsItems, npsPosition and npsListener, so these must be set before it
 * binds.
 */
package app.manufacturer.ui

import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.bottomsheet.MultiClickListener
import app.databinding.ListItemManufacturerBinding
import app.databinding.MnuListItemNewExplanationBinding
import app.databinding.MnuListItemNoAvailabilityBinding
import app.databinding.MnuListItemNpsBinding
import app.databinding.MnuListItemSoldOutTitleBinding
import app.databinding.RecyclerItemLoadingBinding
import app.rating.NpsItem
import app.rating.RatingCallback
import app.ui.adapter.ItemAdapterBase
import app.ui.adapter.ItemAdapterBase.ContentViewHolderBase
import app.ui.adapter.ItemAdapterBase.ExplanationViewHolderBase
import app.ui.adapter.ItemAdapterBase.ItemViewHolderBase
import app.ui.adapter.ItemAdapterBase.LoadingViewHolder
import app.ui.adapter.ItemAdapterBase.NoAvailabilityViewHolderBase
import app.ui.adapter.ItemAdapterBase.NpsViewHolderBase
import app.ui.adapter.ItemAdapterBase.SoldOutTitleViewHolderBase
import app.recycler.ItemHolder
import app.ui.util.PickupTimeFormatter
import app.ui.util.PriceFormatter
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState

/**
 * Both the list and its entries may be null; a null list makes content rows bind with null, which
 * hides a product card.
 */
internal class ManufacturerItemListAdapter(
    private val callback: ItemActionListener,
    override val items: ArrayList<ItemHolder<Item>?>?
) : ItemAdapterBase<Item>(callback, items) {

    /**
     * Passed to the rating view as its defaultIndex each time the NPS row binds.
     */
    var npsPosition = 0
    /**
     * Ratings for the NPS row; binding that row while this is null throws a NullPointerException.
     */
    var npsItems: MutableList<NpsItem>? = null
    /**
     * Reaches the rating view through an ItemActionForwarder, so a null listener turns rating
     * events into no-ops.
     */
    var npsListener: RatingCallback? = null

    override fun onBindViewHolder(holder: ItemViewHolderBase<Item>, position: Int) {
        // Each branch casts the holder, so getItemViewType must report the type that
        // onCreateViewHolder built for this position, or a ClassCastException follows; unlisted
        // types bind nothing.
        when (getItemViewType(position)) {
            ITEM -> (holder as ItemViewHolder).bind(items?.get(position))
            EXPLANATION -> (holder as ExplanationViewHolder).bind(items?.get(position))
            NO_AVAILABILITY -> (holder as NoAvailabilityViewHolder).bind(items?.get(position))
            SOLD_OUT_TITLE -> (holder as SoldOutTitleViewHolder).bind(items?.get(position))
            // A new forwarder is built on each bind and captures npsListener as it is then, so a
            // listener assigned later reaches the row only after it binds again.
            NPS -> {
                (holder as NpsViewHolder).binding.ratingView.setRatings(
                    ratings = npsItems!!,
                    defaultIndex = npsPosition,
                    callback = ItemActionForwarder(npsListener)
                )
            }
            // The loading row has no data, so it is unbound instead.
            0 -> holder.unbind()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolderBase<Item> {
        val listener = callback
        // Any view type not matched here fails with IllegalStateException from error().
        return when (viewType) {
            ITEM -> ItemViewHolder(
                ListItemManufacturerBinding.inflate(LayoutInflater.from(parent.context)),
                listener
            )
            EXPLANATION -> ExplanationViewHolder(
                MnuListItemNewExplanationBinding.inflate(LayoutInflater.from(parent.context)),
                listener
            )
            NO_AVAILABILITY -> NoAvailabilityViewHolder(
                MnuListItemNoAvailabilityBinding.inflate(LayoutInflater.from(parent.context)),
                listener
            )
            SOLD_OUT_TITLE -> SoldOutTitleViewHolder(
                MnuListItemSoldOutTitleBinding.inflate(LayoutInflater.from(parent.context)),
                listener
            )
            NPS -> NpsViewHolder(
                MnuListItemNpsBinding.inflate(LayoutInflater.from(parent.context)),
                listener
            )
            // The loading row is the only holder built without the listener.
            0 -> LoadingViewHolder(
                RecyclerItemLoadingBinding.inflate(LayoutInflater.from(parent.context))
            )

            else -> error("view not set")
        }
    }

    /**
     * Fills a product card from the bound Item, or hides the card when there is none.
     */
    class ItemViewHolder(
        override val binding: ListItemManufacturerBinding,
        private val callback: ItemActionListener
    ) : ContentViewHolderBase(binding, callback) {

        override fun bind(itemHolder: ItemHolder<Item>?) {
            // The local binding shadows the property and comes from the wrapper, which also
            // supplies the callback used for taps.
            val b = ItemBindingHolder(itemHolder?.item, binding, callback)
            val binding = b.itemBinding
            b.item?.let { item ->
                val coverUrl = item.information.coverPicture.currentUrl
                // Clearing first keeps a recycled row from showing the previous cover while the
                // new one loads.
                ViewUtils.clearImage(binding.ivStoreCoverImage)
                ViewUtils.loadImage(coverUrl, binding.ivStoreCoverImage, null)
                val root = binding.root
                val displayName = ViewUtils.getItemName(root.context, item)
                binding.tvStoreName.text = displayName
                binding.tvStoreName.visibility = View.VISIBLE

                val itemState = item.itemState
                val itemLabel = binding.tvDeliveryLabel
                itemLabel.visibility = View.VISIBLE
                // INACTIVE_TODAY gets the closed label; every other state gets the delivery text
                // with estimatedDelivery formatted in.
                if (itemState === ItemState.INACTIVE_TODAY) {
                    itemLabel.text = root.context.getString(R.string.store_item_label_closed)
                } else {
                    itemLabel.text = String.format(
                        root.context.getString(R.string.mnu_delivery_in_x_days_v2),
                        item.information?.manufacturerInformation?.estimatedDelivery
                    )
                }

                val totalPrice = PriceFormatter.format(item.information.displayPrice, 1)
                val priceTextView = binding.tvPrice
                priceTextView.text = totalPrice
                // Both branches set a color, primary_30 when available and neutral_60 otherwise,
                // so a recycled row never keeps a stale one.
                priceTextView.setTextColor(
                    ContextCompat.getColor(
                        root.context,
                        if (ViewUtils.isAvailable(item)) R.color.primary_30 else R.color.neutral_60
                    )
                )

                val statusView = binding.statusView
                val statusText = binding.tvLimited
                // Branches on the ItemState ordinal, so the outcome follows the enum's declaration
                // order: ordinals 2, 3 and 4 get the gray background and short status text, all
                // others the yellow one and the limited edition text. Reordering ItemState moves
                // states between branches.
                when (item.itemState.ordinal) {
                    2, 3, 4 -> {
                        statusView.background = AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.item_view_status_gray
                        )
                        statusText.text = ViewUtils.getStatusText(root.context, item, false)
                    }
                    else -> {
                        statusView.background = AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.item_view_status_yellow_l_margin
                        )
                        statusText.text = root.context.getString(R.string.mnu_limited_edition)
                    }
                }

                val originalPrice = item.information.displayValue
                val originalPriceTextView = binding.tvOriginalPrice
                // The struck-through original price shows only when displayValue is non-null with
                // non-zero minorUnits; a value of 0 minor units is hidden like a missing one.
                originalPrice?.let {
                    if (it.minorUnits != 0) {
                        originalPriceTextView.visibility = View.VISIBLE
                        originalPriceTextView.text = PriceFormatter.format(item.information.displayValue, 1)
                        // OR-ing adds the strike-through while keeping whatever paint flags the
                        // view already has.
                        originalPriceTextView.paintFlags =
                            originalPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        originalPriceTextView.visibility = View.GONE
                    }
                } ?: run {
                    originalPriceTextView.visibility = View.GONE
                }

                // Alpha is set on every bind, 1 when available and 0.4 otherwise, so a dimmed
                // recycled row is restored.
                binding.ivStoreCoverImage.alpha = if (ViewUtils.isAvailable(item)) 1f else 0.4f
                binding.ivStatus.alpha = if (ViewUtils.isAvailable(item)) 1f else 0.4f
                binding.tvTitle.alpha = if (ViewUtils.isAvailable(item)) 1f else 0.4f
                binding.tvDescription.alpha = if (ViewUtils.isAvailable(item)) 1f else 0.4f

                // Builds the spoken description: expirationTime holds the item name, then the long
                // status text, pickup interval, distance, sale and regular price phrases follow,
                // joined by ellipses.
                val expirationTime = ViewUtils.getItemName(root.context, item)
                val expirationTimeLabel =
                    ViewUtils.getStatusText(root.context, item, true)
                val pickupTime = PickupTimeFormatter.formatPickupInterval(
                    root.context,
                    item.pickupInterval,
                    item.itemState,
                    false
                )
                val distance = PriceFormatter.formatDistance(
                    item.distance
                )
                val discountedPrice = root.context.getString(R.string.voice_over_sale_price)
                    .format(PriceFormatter.format(item.information.displayPrice, 1))
                val originalAmount = root.context.getString(R.string.voice_over_regular_value)
                    .format(PriceFormatter.format(item.information.displayValue, 1))

                root.contentDescription = ("$expirationTime... $expirationTimeLabel... " +
                    "$pickupTime... $distance... $discountedPrice... $originalAmount... ")

                // Reset on each bind because an earlier null bind may have hidden clRoot.
                binding.clRoot.visibility = View.VISIBLE
                // The lambda captures this bind's item, so a recycled row reports the item it
                // currently shows.
                binding.clRoot.setOnClickListener { b.callback?.onItemSelected(item) }
            } ?: run {
                binding.clRoot.visibility = View.GONE
            }
        }

        override fun unbind() {
            // Do nothing
        }
    }

    class ExplanationViewHolder(
        override val binding: MnuListItemNewExplanationBinding,
        private val callback: ItemActionListener

    ) : ExplanationViewHolderBase(binding, callback) {
        companion object {
            const val VIEW_TYPE = 0
        }

        /**
         * Ignores itemHolder and joins two string resources with one space. With a five-character
         * header, the span range 0 to 5 bolds it while the space and body stay regular;
         * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from turning bold.
         */
        override fun bind(itemHolder: ItemHolder<Item>?) {
            val binding = binding
            val header = binding.root.resources.getString(R.string.mnu_item_about_header)
            val body = binding.root.resources.getString(R.string.mnu_tooltip_body_v2)
            val spanStr = SpannableStringBuilder("$header $body")
            // Only the header characters are bolded.
            spanStr.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                header.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvHeader.text = spanStr
            // The info icon's click handler receives this holder.
            binding.ivInfo.setOnClickListener(ShareClickListener(this))
        }

    }

    class NoAvailabilityViewHolder(
        binding: MnuListItemNoAvailabilityBinding,
        callback: ItemActionListener
    ) :
        NoAvailabilityViewHolderBase(binding, callback) {
        /**
         * Ignores itemHolder; nothing is bound per row.
         */
        override fun bind(itemHolder: ItemHolder<Item>?) {
            // No action
        }
    }

    class SoldOutTitleViewHolder(
        binding: MnuListItemSoldOutTitleBinding,
        callback: ItemActionListener
    ) : SoldOutTitleViewHolderBase(binding, callback) {
        /**
         * Ignores itemHolder; nothing is bound per row.
         */
        override fun bind(itemHolder: ItemHolder<Item>?) {
            // No action
        }
    }

    /**
     * Has no bind of its own; the adapter fills ratingView directly when binding the NPS position.
     */
    class NpsViewHolder(
        override val binding: MnuListItemNpsBinding,
        callback: ItemActionListener
    ) :
        NpsViewHolderBase(binding, callback)
}
