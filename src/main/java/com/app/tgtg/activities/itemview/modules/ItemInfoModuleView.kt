/*
 * Shows an item's headline details in a module view: its name, its price with an optional
 * struck-through regular value, either its rating or a no-rating label, and its collection window.
 * Construction inflates the layout and resolves a binding, throwing if a required id is missing.
 * bindItem stores the item and runs the four private Item extension setters, each of which writes
 * only to binding views. It then builds a spoken contentDescription that joins the store, name,
 * details, pickup window and both prices with "... " between segments. getDynamicPricingView works
 * separately from the binding: it finds the dynamic pricing image on demand and keeps it in
 * viewCache.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat as ColorLoader
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import app.databinding.ItemInfoModuleBinding
import app.itemview.ui.BaseModuleView
import app.itemview.ui.ItemViewCallback
import app.ui.util.PriceFormatter
import app.ui.util.PickupTimeFormatter
import app.ui.util.ViewUtils
import androidx.viewbinding.ViewBindings as ViewFinder
import java.text.DecimalFormat

class ItemInfoModuleView(
    context: Context,
    attrs: AttributeSet?,
) :
    BaseModuleView(context, attrs) {

    var binding: ItemInfoModuleBinding
    /**
     * Keyed by view id; only successful lookups are stored, so a missing view is searched for
     * again on every call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    init {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.item_view_info, this, false)

        addView(rootView)

        // Resolves the required child views; the id tried last is reported when one is missing
        var missingId = R.id.collectText
        val foundBinding = run find@{
            val collectText = ViewFinder.findChildViewById<TextView>(rootView, missingId) ?: return@find null
            rootView as RelativeLayout
            missingId = R.id.dynamicPricingImageView
            ViewFinder.findChildViewById<AppCompatImageView>(rootView, missingId) ?: return@find null
            missingId = R.id.itemInfoMain
            ViewFinder.findChildViewById<ConstraintLayout>(rootView, missingId) ?: return@find null
            missingId = R.id.itemName
            val itemName = ViewFinder.findChildViewById<TextView>(rootView, missingId) ?: return@find null
            missingId = R.id.itemRating
            val itemRating = ViewFinder.findChildViewById<TextView>(rootView, missingId) ?: return@find null
            missingId = R.id.itemRatingCount
            val itemRatingCount = ViewFinder.findChildViewById<TextView>(rootView, missingId) ?: return@find null
            missingId = R.id.llRating
            val llRating = ViewFinder.findChildViewById<LinearLayout>(rootView, missingId) ?: return@find null
            missingId = R.id.magicBagIcon
            ViewFinder.findChildViewById<ImageView>(rootView, missingId) ?: return@find null
            missingId = R.id.pickupDay
            val pickupDay = ViewFinder.findChildViewById<TextView>(rootView, missingId) ?: return@find null
            missingId = R.id.pickupTime
            val pickupTime = ViewFinder.findChildViewById<TextView>(rootView, missingId) ?: return@find null
            missingId = R.id.priceLayout
            val priceLayout = ViewFinder.findChildViewById<LinearLayout>(rootView, missingId) ?: return@find null
            missingId = R.id.ratingIcon
            ViewFinder.findChildViewById<ImageView>(rootView, missingId) ?: return@find null
            missingId = R.id.timeInfoLayout
            val timeInfoLayout = ViewFinder.findChildViewById<LinearLayout>(rootView, missingId) ?: return@find null
            missingId = R.id.tvNoRating
            val tvNoRating = ViewFinder.findChildViewById<TextView>(rootView, missingId) ?: return@find null
            missingId = R.id.tvOldPrice
            val tvOldPrice = ViewFinder.findChildViewById<TextView>(rootView, missingId) ?: return@find null
            missingId = R.id.tvPrice
            val tvPrice = ViewFinder.findChildViewById<TextView>(rootView, missingId) ?: return@find null
            ItemInfoModuleBinding(
                collectText,
                itemName,
                itemRating,
                itemRatingCount,
                llRating,
                pickupDay,
                pickupTime,
                priceLayout,
                timeInfoLayout,
                tvNoRating,
                tvOldPrice,
                tvPrice,
            )
        }
        binding = foundBinding
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(missingId),
            )
    }

    /**
     * As an extension on Item, this reads itemState and pickupInterval directly and writes the
     * result into the time row views.
     */
    private fun Item.setCollectionTime() {
        val timeInfoLayout = binding.timeInfoLayout
        timeInfoLayout.visibility = if (ViewUtils.isCollectable(this)) {
            VISIBLE
        } else {
            GONE
        }
        // Assumes the parent supplies MarginLayoutParams; this object is mutated in place and
        // reassigned at the end of the method.
        val layoutParams = timeInfoLayout.layoutParams as ViewGroup.MarginLayoutParams
        val collectText = binding.collectText
        val pickupTime = binding.pickupTime
        val pickupDay = binding.pickupDay

        when {
            // The item counts as closed if it is inactive today or if either bound of the interval
            // is null; the closed label replaces the time, the collect and day labels are hidden,
            // and the top margin is 8dp.
            itemState == ItemState.INACTIVE_TODAY ||
                pickupInterval.intervalStart == null ||
                pickupInterval.intervalEnd == null -> {
                pickupTime.text = context.getString(R.string.store_item_label_closed)
                collectText.visibility = GONE
                pickupDay.visibility = GONE
                layoutParams.setMargins(
                    ViewUtils.dpToPx(16),
                    ViewUtils.dpToPx(8),
                    ViewUtils.dpToPx(16),
                    ViewUtils.dpToPx(0),
                )
            }

            else -> {
                // This branch runs only when the first check found both bounds non-null, which the
                // !! operators below depend on.
                collectText.visibility = VISIBLE
                pickupDay.visibility = VISIBLE
                pickupTime.text = PickupTimeFormatter.formatTime(context, pickupInterval)
                // The day label is chosen in order: today, then tomorrow, otherwise the parsed
                // start formatted as a date.
                val pickingDay = when {
                    PickupTimeFormatter.isToday(pickupInterval.intervalStart!!) ->
                        context.getString(R.string.generic_collection_time_label_today)
                    PickupTimeFormatter.isTomorrow(pickupInterval.intervalStart!!) ->
                        context.getString(R.string.generic_collection_time_label_tomorrow)
                    else ->
                        PickupTimeFormatter.formatDate(context, PickupTimeFormatter.parse(pickupInterval.intervalStart!!))
                }
                pickupDay.text = pickingDay
                // Same margins as the closed case except for a 6dp top margin instead of 8dp.
                layoutParams.setMargins(
                    ViewUtils.dpToPx(16),
                    ViewUtils.dpToPx(6),
                    ViewUtils.dpToPx(16),
                    ViewUtils.dpToPx(0),
                )
            }
        }
        // Reassigning the params requests a new layout, so the changed margins take effect;
        // calling setMargins on the existing object alone does not request one.
        timeInfoLayout.layoutParams = layoutParams
    }

    private fun Item.setName() {
        binding.itemName.text = ViewUtils.getItemName(context, this)
    }

    private fun Item.setPrice() {
        binding.tvPrice.text = PriceFormatter.format(information.displayPrice, 1)
        val priceColor = ColorLoader.getColor(
            context,
            if (ViewUtils.isCollectable(this)) {
                // The price is coloured primary_30 when the item is collectable and neutral_60
                // otherwise.
                R.color.primary_30
            } else {
                R.color.neutral_60
            },
        )
        binding.tvPrice.setTextColor(priceColor)

        with(information) {
            val value = displayValue
            // with is inline, so this return leaves setPrice entirely; a null value or zero minor
            // units hides the old price.
            if (value == null || value.minorUnits == 0) {
                binding.tvOldPrice.visibility = GONE
                return
            }
            binding.tvOldPrice.visibility = VISIBLE
            binding.tvOldPrice.text = PriceFormatter.format(displayValue, 1)
            // The strike-through flag is ORed into the existing flags, so the other flags are kept
            // and repeated binds leave it set once.
            binding.tvOldPrice.apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        }
    }

    private fun Item.setRating() {
        with(information) {
            // When a rating is present, the rating row is shown and the no-rating label is hidden.
            // With "#.0", a rating of 4 shows as "4.0" and 0.5 shows as ".5", because the integer
            // digit is optional. The count is wrapped in parentheses, so 12 shows as "(12)".
            averageOverallRating?.let {
                binding.llRating.visibility = VISIBLE
                binding.tvNoRating.visibility = GONE
                binding.itemRating.text = DecimalFormat("#.0").format(it.rating)
                binding.itemRatingCount.text = "(${it.ratingCount})"
            } ?: run {
                // With no average rating, only the no-rating label shows.
                binding.llRating.visibility = GONE
                binding.tvNoRating.visibility = VISIBLE
            }
        }
    }

    /**
     * Finds the view through findViewById on this whole subtree because the binding does not hold
     * the dynamic pricing image; later calls return the cached instance.
     */
    fun getDynamicPricingView(): View? {
        val viewId = R.id.dynamicPricingImageView
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }

    fun bindItem(
        item: Item,
        itemViewCallback: ItemViewCallback?,
    ) {
        // The item is stored before the setters run.
        this.item = item
        item.setName()
        item.setPrice()
        item.setRating()
        item.setCollectionTime()

        // Each segment ends with "... ". Unlike setPrice, this always includes the regular-value
        // segment, whether or not displayValue is null or zero.
        contentDescription =
            "${item.store.storeNameAndBranch}... ${
                ViewUtils.getItemName(
                    context,
                    item,
                )
            }... ${
                ViewUtils.formatItemDetails(
                    context,
                    item,
                    true,
                )
            }... ${
                PickupTimeFormatter.formatPickupInterval(
                    context,
                    item.pickupInterval,
                    item.itemState,
                    false,
                )
            }... ${
                String.format(
                    context.getString(R.string.voice_over_sale_price),
                    PriceFormatter.format(item.information.displayPrice, 1),
                )
            }... ${
                String.format(
                    context.getString(R.string.voice_over_regular_value),
                    PriceFormatter.format(item.information.displayValue, 1),
                )
            }... "
    }
}
