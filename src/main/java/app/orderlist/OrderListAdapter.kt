/*
 * Binds a fixed list of orders to card views, one card per order. Each bind first fills the common
 * fields (title, logo, purchase date) and resets the pending label, the not-collected label and
 * the top margin. It then picks the border, status icon, labels and stars from the order's state.
 * Last, it sets a click listener that reports the order. Holders are recycled, so each named state
 * branch sets the visibility of the rating, collection-time and not-confirmed views itself.
 * Manufacturer orders use the item name and never show a pickup time or rating.
 */
package app.orderlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderCardBinding
import androidx.core.content.ContextCompat as Drawables
import app.ui.util.PickupTimeFormatter
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import java.text.ParseException
import app.logging.AppLogger

/**
 * The adapter only reads itemList and sends no change notifications of its own.
 */
class OrderListAdapter(val itemClickCallback: OrderClickListener, val itemList: List<Order>) :
        RecyclerView.Adapter<OrderListAdapter.ItemViewHolder>() {

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Rebinds the card from itemList[i]. The recycled holder may still show another order's values
     * until each field is set again.
     */
    public override fun onBindViewHolder(holder: ItemViewHolder, i: Int) {
        val itemOrder = itemList[i]
        // With the literal first, a null orderType gives false instead of throwing.
        val isManufacturerBag = "MANUFACTURER".equals(itemOrder.orderType)
        holder.binding.run {
            val rootView: View = root
            val stars = arrayOf(starOne, starTwo, starThree, starFour, starFive).asList()
            // Manufacturer bags are titled by item name, all other orders by store name and
            // branch.
            val magicBagName = if (isManufacturerBag) itemOrder.itemName else itemOrder.storeNameAndBranch
            storeName.text = magicBagName
            val storeLogo = ivStoreLogo
            // Clears any logo left from an order previously bound to this holder before the new
            // one is loaded.
            ViewUtils.clearImage(storeLogo)
            // Uses the item logo first and the store logo second. url is null when neither has a
            // current URL.
            val url = itemOrder.itemLogo?.currentUrl ?: itemOrder.storeLogo?.currentUrl
            ViewUtils.loadImage(url, storeLogo)
            // If the purchase time cannot be parsed, the label shows the unformatted
            // timeOfPurchase value and the ParseException is logged.
            try {
                purchaseDate.text =
                        String.format(rootView.context.getString(R.string.order_list_item_label_purchased_on),
                                PickupTimeFormatter.formatDate(rootView.context, itemOrder.timeOfPurchase))
            } catch (e: ParseException) {
                purchaseDate.text =
                        String.format(rootView.context.getString(R.string.order_list_item_label_purchased_on),
                                itemOrder.timeOfPurchase)
                ViewUtils.logError(null, e)
            }
            // Default top margin; active orders get a larger one below.
            tvPendingCollection.visibility = View.GONE
            notCollected.visibility = View.GONE
            // The margin is reset on every bind because a reused card may have carried the larger
            // active-order margin.
            val layoutParams = cvOrder.layoutParams as ViewGroup.MarginLayoutParams
            // Example: a holder that last showed an active order (16dp) and now shows a redeemed
            // one returns to 6dp.
            layoutParams.topMargin = ViewUtils.dpToPx(6)
            val orderState = itemOrder.state
            // With a null state no branch runs. The card keeps only the common fields and click
            // listener, and one log line is written.
            if (orderState != null) {
                when (orderState) {
                    // Grey border and the not-collected label. Rating, pickup time and the
                    // not-confirmed text are hidden.
                    OrderState.NOT_COLLECTED -> {
                        storeLogo.background =
                                Drawables.getDrawable(rootView.context,
                                        R.drawable.order_list_grey_border_circle_bg
                                )
                        overallRating.visibility = View.GONE
                        collectionTime.visibility = View.GONE
                        collectionNotConfirmed.visibility = View.GONE
                        notCollected.visibility = View.VISIBLE
                        orderStatus.setImageResource(R.drawable.system_icon_order_status_not_collected)
                    }

                    // Red border with the not-confirmed label shown instead of a pickup time or
                    // rating.
                    OrderState.UNREDEEMED -> {
                        storeLogo.background =
                                Drawables.getDrawable(rootView.context,
                                        R.drawable.order_list_red_border_circle_bg
                                )
                        overallRating.visibility = View.GONE
                        collectionTime.visibility = View.GONE
                        // not redeemed
                        collectionNotConfirmed.visibility = View.VISIBLE
                        notCollected.visibility = View.GONE
                        orderStatus.setImageResource(R.drawable.system_icon_order_status_unredeemed)
                    }

                    // Shipped and active orders share one branch. Manufacturer bags get the
                    // collected icon and no pickup time. All other orders get the reserved icon, a
                    // pickup window and the pending label.
                    OrderState.SHIPPED, OrderState.ACTIVE -> {
                        storeLogo.background =
                                Drawables.getDrawable(rootView.context,
                                        R.drawable.order_list_grey_border_circle_bg
                                )
                        overallRating.visibility = View.GONE
                        val formattedDate =
                                (PickupTimeFormatter.formatDate(rootView.context, PickupTimeFormatter.parse(itemOrder.pickupInterval?.intervalStart)
                                ))

                        if (isManufacturerBag) {
                            collectionTime.visibility = View.GONE
                            orderStatus.setImageResource(R.drawable.system_icon_order_status_collected)
                        } else {
                            orderStatus.setImageResource(R.drawable.system_icon_order_status_reserved)
                            collectionTime.visibility = View.VISIBLE
                            // The template is filled in order with the pickup date, the start time
                            // and the end time of the pickup interval.
                            val message = rootView.context.getString(R.string.order_status_collect_info_certain_date)
                            val pickupInterval = itemOrder.pickupInterval!!
                            collectionTime.text = message.format(
                                    formattedDate,
                                    PickupTimeFormatter.formatTime(rootView.context, pickupInterval.intervalStart),
                                    PickupTimeFormatter.formatTime(rootView.context, pickupInterval.intervalEnd)
                            )
                            // The pending-collection label appears only here. The reset before the
                            // state switch hides it for every other order.
                            tvPendingCollection.visibility = View.VISIBLE

                        }
                        collectionNotConfirmed.visibility = View.GONE
                        // Active orders use a 16dp top margin
                        layoutParams.topMargin = ViewUtils.dpToPx(16)
                    }

                    // Delivered and redeemed orders get a green border and the collected icon.
                    // Stars are shown only when the order can be rated and is not a manufacturer
                    // bag.
                    OrderState.DELIVERED,
                    OrderState.REDEEMED -> {
                        storeLogo.background =
                                Drawables.getDrawable(rootView.context,
                                        R.drawable.order_list_green_border_circle_bg
                                )
                        orderStatus.setImageResource(R.drawable.system_icon_order_status_collected)
                        collectionTime.visibility = View.GONE
                        collectionNotConfirmed.visibility = View.GONE
                        if (!itemOrder.canBeRated || isManufacturerBag) {
                            overallRating.visibility = View.GONE
                        } else {
                            overallRating.visibility = View.VISIBLE
                            val orderOverallRating = itemOrder.overallRating
                            // A rated order fills the first overallRating stars. For a rating of
                            // 3, indexes 0–2 are selected and indexes 3–4 are deselected.
                            if (itemOrder.isRated && orderOverallRating != null) {
                                stars.forEachIndexed { index, iv ->
                                    val drawable = if (index < orderOverallRating)
                                        R.drawable.order_list_star_selected
                                    else
                                        R.drawable.order_list_star_deselected
                                    iv.setImageResource(drawable)
                                }
                            } else {
                                // A rateable order that is not rated yet, or has no rating value,
                                // shows all five stars empty.
                                stars.forEach { iv ->
                                    iv.setImageResource(R.drawable.order_list_star_deselected)
                                }
                            }
                        }
                    }
                    // Cancelled orders replace the purchased-on text with a cancelled-on text
                    // built from the same timeOfPurchase. If parsing fails, the raw value is shown
                    // and the error is logged.
                    OrderState.REFUNDED_OR_CANCELLED -> {
                        // canceled
                        storeLogo.background =
                                Drawables.getDrawable(rootView.context,
                                        R.drawable.order_list_red_border_circle_bg
                                )
                        orderStatus.setImageResource(R.drawable.system_icon_order_status_cancelled)
                        overallRating.visibility = View.GONE
                        collectionTime.visibility = View.GONE
                        collectionNotConfirmed.visibility = View.GONE
                        try {
                            val time = PickupTimeFormatter.formatDate(rootView.context, itemOrder.timeOfPurchase)
                            purchaseDate.text =
                                    String.format(rootView.context.getString(R.string.order_list_item_label_cancelled_on),
                                            time
                                    )
                        } catch (e: ParseException) {
                            purchaseDate.text =
                                    String.format(rootView.context.getString(R.string.order_list_item_label_cancelled_on),
                                            itemOrder.timeOfPurchase
                                    )

                            ViewUtils.logError(null, e)
                        }
                    }
                    else -> Unit
                }
            } else {
                // Only a log entry marks the null state. The card still binds and stays clickable.
                AppLogger.instance.log("OrderListItemAdapter", "Orderstate is null")
            }
            // The listener captures this bind's order. Each rebind replaces it, so a click always
            // reports the order currently shown.
            cvOrder.setOnClickListener { itemClickCallback.onOrderClicked(itemOrder) }
        }
    }

    /**
     * The card is inflated without attaching it to parent, since RecyclerView adds the view
     * itself. Every position uses the same card layout.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, i: Int): ItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = OrderCardBinding.inflate(layoutInflater, parent, false)
        return ItemViewHolder(binding)
    }
    /**
     * The holder keeps only the binding, and onBindViewHolder reaches every card view through it.
     */
    inner class ItemViewHolder(val binding: OrderCardBinding) : RecyclerView.ViewHolder(binding.root)
}
