/*
 * Binds one browse-list row to an `Item` inside a `RecyclerView`, as a `BaseItem` that supplies
 * the layout, the view type id and the holder. `bindViewHolder` first tags the row view with the
 * bound item, then sets images, texts, colours and visibility, and finally builds a spoken content
 * description. Each view's visibility is set in every branch because rows are reused and would
 * otherwise keep the previous item's state. Tapping the favourite icon starts a coroutine on
 * `GlobalScope` that calls the server and then finishes on the main thread; it uses the row tag to
 * check that the row still shows the same item before animating the icon. Charity items are
 * handled last, so their hidden elements override whatever the general binding set.
 */
package browse

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.PickupTimeFormatter
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import app.settings.AppSettings
import app.ui.util.PriceFormatter.formatDistance
import common.formatPrice
import app.api.ServerCache
import app.ui.extensions.setOnClick
import app.ui.extensions.setVisible
import timber.log.Timber
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import adapter.BaseItem

/**
 * `item` may be null, which binds a blank row; `onItemClick` is invoked only from the favourite
 * handler, after a successful toggle, with the already flipped item.
 */
class BrowseListItem(val item: Item?, val onItemClick: ((Item) -> Unit)) :
    BaseItem() {
    override fun getLayoutResId(): Int = R.layout.list_item_view

    /**
     * The same id is also the tag key for the bound item on the row view, so the view type and the
     * recycling check share one resource id.
     */
    override fun getType(): Int
        = R.id.browse_list_item

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return BrowseListItemHolder(view)
    }

    @SuppressLint("DefaultLocale")
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // The cast expects a holder made by `createViewHolder` of this class; a holder of any
        // other class throws `ClassCastException`.
        val viewHolder = holder as BrowseListItemHolder
        viewHolder.itemView.isSelected = selected
        // The tag is written before the null check, so a blank row stores null; the favourite
        // callback compares this tag by identity to detect that the row was rebound.
        viewHolder.itemView.setTag(R.id.browse_list_item, item)

        // A row without an item is kept blank, so a recycled row shows nothing of the previous binding.
        viewHolder.parentView.visibility = if (item == null) View.INVISIBLE else View.VISIBLE
        if (item == null) return

        viewHolder.parentView.run {
            val coverPictureUrl = item.information.coverPicture.currentUrl
            // Clearing before loading keeps a recycled row from showing the previous item's cover
            // while the new image loads; the logo below follows the same order.
            ViewUtils.clearImage(findViewById<ImageView>(R.id.ivStoreCoverImage))
            ViewUtils.loadImage(coverPictureUrl, findViewById<ImageView>(R.id.ivStoreCoverImage), null)

            val logoPictureUrl = item.logoPicture.currentUrl
            ViewUtils.clearImage(findViewById<ImageView>(R.id.ivStoreLogo))
            ViewUtils.loadLogo(logoPictureUrl, findViewById<ImageView>(R.id.ivStoreLogo))

            // A null or empty store name hides the view rather than leaving an empty line.
            if (ViewUtils.isNullOrEmpty(item.store.storeNameAndBranch)) {
                findViewById<TextView>(R.id.storeName).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.storeName).run {
                    text = item.store.storeNameAndBranch
                    visibility = View.VISIBLE
                }
            }

            findViewById<TextView>(R.id.itemName).run {
                text = ViewUtils.getItemName(context, item)
                visibility = View.VISIBLE
            }

            var pickupInterval = item.pickupInterval
            var distance = item.distance
            val itemState = item.itemState
            // Pickup
            findViewById<TextView>(R.id.tvPickupTimes).run {
                visibility = View.VISIBLE
                // The row reads as closed when the item is inactive today or either end of the
                // interval is missing; otherwise it uses a today or tomorrow template, and any
                // other start date falls back to the full formatted interval.
                if (itemState == ItemState.INACTIVE_TODAY || pickupInterval.intervalStart == null || pickupInterval.intervalEnd == null) {
                    //closed
                    text = context.getString(R.string.store_item_label_closed)
                } else {
                    text = when {
                        // `intervalStart` cannot be null here because the branch above catches
                        // that case, which is what the `!!` relies on.
                        PickupTimeFormatter.isToday(pickupInterval.intervalStart!!) -> String.format(
                            context.getString(R.string.discover_pickup_time_today),
                            PickupTimeFormatter.formatTime(context, pickupInterval)
                        )
                        PickupTimeFormatter.isTomorrow(pickupInterval.intervalStart!!) -> String.format(
                            context.getString(R.string.discover_pickup_time_tomorrow),
                            PickupTimeFormatter.formatTime(context, pickupInterval)
                        )
                        else -> PickupTimeFormatter.formatPickupInterval(
                            context,
                            pickupInterval,
                            itemState,
                            true
                        )
                    }
                }
                // The colour is set after either text branch, so a closed row also gets the muted
                // colour when its start is past; `intervalStart` may be null in this call.
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (PickupTimeFormatter.isPast(pickupInterval.intervalStart)) R.color.neutral_80
                        else R.color.primary_30
                    )
                )
            }

            findViewById<TextView>(R.id.tvPrice).text = formatPrice(
                item.information.displayPrice,
                1
            )

            findViewById<TextView>(R.id.tvPrice).setTextColor(
                ContextCompat.getColor(
                    context,
                    if (ViewUtils.isAvailable(item)) R.color.primary_30
                    else R.color.neutral_60
                )
            )

            //favorite
            findViewById<FavoriteIconView>(R.id.favIcon).updateIcon(
                item.favorite,
                animate = false
            )

            //Stock
            if (item.pickupInterval.intervalStart != null && !PickupTimeFormatter.isPast(item.pickupInterval.intervalStart)) {
                // Stock badge has three cases: a start still in the future shows a collection-date
                // text on a white background; otherwise fewer than 5 items left shows the status
                // text and background from `ViewUtils`; otherwise the badge is hidden. For
                // example, a past start with 3 items left takes the second case.
                findViewById<TextView>(R.id.tvStockText).run {
                    text = String.format(
                        context.getString(R.string.discover_bucket_collection_in_certain_date),
                        PickupTimeFormatter.formatDate(
                            PickupTimeFormatter.parse(item.pickupInterval.intervalStart)
                        )
                    )
                    setTextColor(ContextCompat.getColor(context, R.color.primary_40))
                }

                findViewById<LinearLayout>(R.id.stockLayout).run {
                    background = AppCompatResources.getDrawable(
                        context,
                        R.drawable.item_view_status_white
                    )
                    visibility = View.VISIBLE
                }
            } else if (item.itemsAvailable < 5) {
                findViewById<TextView>(R.id.tvStockText).run {
                    text = ViewUtils.getStatusText(
                        context,
                        item,
                        longFormat = true
                    )
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            ViewUtils.getStatusTextColor(
                                item,
                                false
                            )
                        )
                    )
                }

                findViewById<LinearLayout>(R.id.stockLayout).run {
                    background =
                        ViewUtils.getStatusBackground(
                            context,
                            item,
                            shape = false
                        )
                    visibility = View.VISIBLE
                }
            } else {
                // Reached with 5 or more items available when the start is null or already past.
                findViewById<LinearLayout>(R.id.stockLayout).run {
                    visibility = View.GONE
                }
            }

            findViewById<TextView>(R.id.tvNew).run {
                visibility = if (item.itemIsNew) View.VISIBLE else View.GONE
            }

            // Old price
            if (item.information.displayValue != null && item.information.displayValue!!.minorUnits != 0) {
                // The strike-through flag is only ever added and never cleared; the other branch
                // hides the view instead.
                findViewById<TextView>(R.id.tvOldPrice).run {
                    text = formatPrice(item.information.displayValue, 1)
                    visibility = View.VISIBLE
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            } else {
                findViewById<TextView>(R.id.tvOldPrice).run {
                    visibility = View.GONE
                }
            }

            // Unavailable items are dimmed
            val alpha = if (ViewUtils.isAvailable(item)) 1f else 0.4f
            // Unavailable items get 0.4 alpha on the cover and gradient, and available ones are
            // reset to 1 so a recycled row does not stay dimmed.
            findViewById<ImageView>(R.id.ivStoreCoverImage).alpha = alpha
            findViewById<LinearLayout>(R.id.gradient).alpha = alpha

            // Distance
            findViewById<TextView>(R.id.distance).text = formatDistance(item.distance)
            // A distance of exactly 0.0 is treated as having no distance to show, so the label is
            // hidden even though its text was set.
            if (item.distance == 0.0) {
                findViewById<TextView>(R.id.distance).setVisible(false)
            } else {
                findViewById<TextView>(R.id.distance).setVisible(true)
            }
            // rating
            val rating = item.information.averageOverallRating
            // With pattern `#.0` the rating always has one decimal and no forced leading zero, so
            // 4.0 shows as "4.0" and 0.5 as ".5".
            if (rating != null) {
                findViewById<TextView>(R.id.itemRating).setVisible(true)
                findViewById<ImageView>(R.id.ratingIcon).setVisible(true)
                findViewById<View>(R.id.distanceSeparator).setVisible(true)
                findViewById<View>(R.id.space).setVisible(true)
                findViewById<TextView>(R.id.itemRating).text =
                    DecimalFormat("#.0").format(rating.rating)

                // The separator and spacer are shown only when both rating and distance are
                // visible; with a zero distance they are hidden again.
                if (item.distance == 0.0) {
                    findViewById<View>(R.id.distanceSeparator).setVisible(false)
                    findViewById<View>(R.id.space).setVisible(false)
                } else {
                    findViewById<View>(R.id.distanceSeparator).setVisible(true)
                    findViewById<View>(R.id.space).setVisible(true)
                }
            } else {
                findViewById<TextView>(R.id.itemRating).setVisible(false)
                findViewById<ImageView>(R.id.ratingIcon).setVisible(false)
                findViewById<View>(R.id.distanceSeparator).setVisible(false)
                findViewById<View>(R.id.space).setVisible(false)
            }

            //change favorite
            findViewById<FavoriteIconView>(R.id.favIcon).setOnClick {
                Timber.d(
                    "updateFavorite()     item.name = ${item.displayName} favourite = ${item.favorite}"
                )

                // Toggle the favourite state on the server, then update the item and icon
                GlobalScope.launch {
                    val result = ServerCache.authenticatedInstance.api.setFavorite(
                        itemId = item.information.itemId,
                        request = SetFavoriteRequest(!item.favorite)
                    )
                    if (result.isSuccess) {
                        withContext(Dispatchers.Main) {
                            // `getOrThrow` cannot throw here because `isSuccess` was checked
                            // first.
                            result.getOrThrow().also {
                                item.favorite = !item.favorite
                                onItemClick.invoke(item)
                                // The icon is looked up again through the holder at completion time
                                // and updated only if the view is still bound to this item.
                                if (viewHolder.itemView.getTag(R.id.browse_list_item) === item) {
                                    viewHolder.parentView.findViewById<FavoriteIconView>(R.id.favIcon)
                                        .updateIcon(
                                            item.favorite,
                                            animate = true,
                                            cleanUp = false
                                        )
                                }

                                // Runs only after a successful toggle, whether or not the row was
                                // still bound to this item.
                                AppSettings.setFavoritesChanged(true)
                            }
                        }
                    }
                }
            }

            // This interval text feeds only the accessibility description below and is formatted
            // with `useAccessibleDateFormat = false`.
            val pickupDate = PickupTimeFormatter.formatPickupInterval(
                context,
                item.pickupInterval,
                itemState = item.itemState,
                useAccessibleDateFormat = false
            )

            // The description joins store, item name, short status, pickup, distance, sale price
            // and regular value, separated by "... ", and is assigned on every bind so a recycled
            // row does not announce the previous item.
            val contentDescription = "${item.store.storeNameAndBranch}... " +
                    "${ViewUtils.getItemName(context, item)}... " +
                    "${ViewUtils.getStatusText(context, item, longFormat = false)}... " +
                    "$pickupDate... " +
                    "${formatDistance(item.distance)}... " +
                    "${
                        String.format(
                            context.getString(R.string.voice_over_sale_price),
                            formatPrice(item.information.displayPrice, 1)
                        )
                    }... " +
                    "${
                        String.format(
                            context.getString(R.string.voice_over_regular_value),
                            formatPrice(item.information.displayValue, 1)
                        )
                    }... "

            viewHolder.parentView.contentDescription = contentDescription

            // Charity items hide price, favourite and rating elements after the general binding,
            // overriding anything set above. Other items show price and favourite again here.
            if (item.itemType == "CHARITY") {
                findViewById<TextView>(R.id.tvPrice).visibility = View.GONE
                findViewById<TextView>(R.id.tvOldPrice).visibility = View.GONE
                findViewById<FavoriteIconView>(R.id.favIcon).visibility = View.GONE
                findViewById<ImageView>(R.id.ratingIcon).visibility = View.GONE
                findViewById<TextView>(R.id.itemRating).visibility = View.GONE
                findViewById<View>(R.id.distanceSeparator).visibility = View.GONE
                findViewById<View>(R.id.space).visibility = View.GONE
            } else {
                // Only the price and favourite icon are restored for non-charity items; the old
                // price, rating and separators keep the visibility set earlier in this method.
                findViewById<TextView>(R.id.tvPrice).visibility = View.VISIBLE
                findViewById<FavoriteIconView>(R.id.favIcon).visibility = View.VISIBLE
            }
            // The dynamic pricing icon depends only on `dynamicPriceInfo` being non-null.
            findViewById<AppCompatImageView>(R.id.dynamicPricingImageView).visibility =
                if (item.information.dynamicPriceInfo != null) View.VISIBLE else View.GONE
        }
    }

    /**
     * The holder keeps just the root view; child views are looked up with `findViewById` on every
     * bind and in the favourite callback.
     */
    class BrowseListItemHolder(val parentView: View): RecyclerView.ViewHolder(parentView)
}
