/*
 * Binds one item to the manufacturer item-details screen by writing straight into the activity's
 * view binding and view model. A non-null item first gets layout, transition and scroll listeners
 * on the motion layout. The item's availability then decides the purchase state, action button,
 * bottom bar and cover dimming. After that, the title, count, status badge, prices, delivery text,
 * an accessibility description and FAQ rows are filled in. The accessibility text and the disabled
 * button label read the view model's current item rather than the parameter.
 */
package app.manufacturer.ui

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsEvent
import app.databinding.FaqItemBindingBase
import app.ui.util.PickupTimeFormatter
import app.ui.util.ViewUtils
import app.ui.extensions.setClickListener
import app.ui.util.PriceFormatter
import app.logging.AppLogger
import app.manufacturer.ui.FaqListLayoutListener as GlobalLayoutListener
import app.manufacturer.ui.FaqScrollListener as PostCollapseListener
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState

/**
 * Applies an [Item] to the manufacturer item-details layout: motion layout listeners, cover image,
 * price and title blocks, status badge, accessibility description and FAQ list.
 * Operates on the activity's views/state.
 */
class ManufacturerItemBinder(private val activity: ManufacturerItemDetailsActivity) : (Item?) -> Unit {

    override fun invoke(item: Item?) {
        // A null item returns at once, so no view or listener is touched.
        item ?: return

        val motionLayout = activity.binding.motionLayoutMnu
        // Every call adds a new global-layout listener built around this item; nothing in this
        // method removes earlier ones.
        motionLayout.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(motionLayout, activity, item))
        val motionListener = ManufacturerMotionListener(activity, item)
        motionLayout.setTransitionListener(motionListener)
        // The scroll listener is stored on the activity first, so the instance kept there is the
        // same one registered on the observer.
        activity.postCollapseListener = PostCollapseListener(activity, item)
        motionLayout.viewTreeObserver.addOnScrollChangedListener(activity.postCollapseListener)

        val isActive = ViewUtils.isAvailable(item)
        val coverImageView: ImageView = activity.binding.coverImageMnu
        if (isActive) {
            ViewUtils.applyAvailableState(activity, item, true)
            // Purchase is enabled only on this branch; the unavailable branch leaves canPurchase
            // as it was.
            activity.viewModel.canPurchase = true
            coverImageView.alpha = 1f
            activity.viewModel.analytics.track(
                AnalyticsEvent.CORE_AVAILABLE_PRODUCT_PRESENTED,
                mapOf("Item_Type" to item.itemTypeForTrackingValue())
            )
        } else {
            val bindingOverlay = activity.binding
            // Requires the view model's item to be non-null here; otherwise the !! throws before
            // the button is updated.
            val fetchedItem = activity.viewModel.item.value!!
            val label = ViewUtils.getStatusText(activity, fetchedItem, true)
            bindingOverlay.actionButton.apply {
                this.text = label
                this.isEnabled = false
                // Disabling the button and dropping its click listener leaves it showing only the
                // status label.
                setOnClickListener(null)
            }
            // Show the bottom navigation bar for items that cannot be purchased
            bindingOverlay.bottomNavMnu.viewTreeObserver.addOnGlobalLayoutListener(ScrollLayoutListener(bindingOverlay.bottomNavMnu, bindingOverlay, activity))
            bindingOverlay.bottomNavShadowMnu.visibility = View.VISIBLE
            bindingOverlay.bottomNavLayoutMnu.visibility = View.VISIBLE
            // Dim the cover image for unavailable items.
            coverImageView.alpha = 0.4f
        }
        // The image loads in both branches, after the alpha has been set for the item's state.
        ViewUtils.loadImage(item.information.coverPicture.currentUrl, coverImageView, null)

        // Bind the item title
         val itemTitle = ViewUtils.getItemName(activity, item)
        activity.binding.labelThree.text = itemTitle


        // Parcel item count
        val itemName = String.format(
            activity.resources.getString(R.string.mnu_parcel_item_count),
            item.information.manufacturerInformation?.productCount
        )
        // The count comes from optional manufacturer information, so a missing value reaches
        // String.format as null.
        activity.binding.labelOne.text = itemName

        // Status (limited edition vs inactive/sold out)
        val bindingCategory = activity.binding
        val inactiveItem = ItemState.INACTIVE_TODAY
        // Inactive-today and sold-out items get the gray badge with the status text; every other
        // state gets the yellow limited-edition badge.
        if (item.itemState == inactiveItem || item.itemState == inactiveItem || item.itemState == ItemState.SOLD_OUT) {
            bindingCategory.statusMnu.apply {
                this.background = AppCompatResources.getDrawable(
                    bindingCategory.root.context,
                    R.drawable.item_view_status_gray
                )
                text = ViewUtils.getStatusText(bindingCategory.root.context, item, false)
            }
        } else {
            bindingCategory.statusMnu.apply {
                this.background = AppCompatResources.getDrawable(
                    bindingCategory.root.context,
                    R.drawable.item_view_status_yellow_l_margin
                )
                text = bindingCategory.root.context.getString(R.string.mnu_limited_edition)
            }
        }

        // Bind the item title
        val details = ViewUtils.getItemName(activity, item)
        // labelTwo receives the same item name as labelThree.
        activity.binding.labelTwo.text = details


        val bindingName = activity.binding
        val currentPrice = PriceFormatter.format(item.information.displayPrice, 1)
        bindingName.tvPriceMnu.apply {
            text = currentPrice
            // The price colour follows the same availability check: neutral_80 when available,
            // neutral_60 otherwise.
            setTextColor(
                ContextCompat.getColor(
                    this@ManufacturerItemBinder.activity,
                    if (ViewUtils.isAvailable(item)) R.color.neutral_80 else R.color.neutral_60
                )
            )
        }


        // The struck-through old price is shown only when a value exists and is non-zero;
        // otherwise the view is hidden.
        if (item.information.displayValue != null && item.information.displayValue!!.minorUnits != 0) {
            val oldPrice = PriceFormatter.format(item.information.displayValue, 1)
            val tvOldPriceMnu = bindingName.tvOldPriceMnu
            tvOldPriceMnu.visibility = View.VISIBLE
            tvOldPriceMnu.text = oldPrice
            // The strike-through flag is OR-ed in, so paint flags already on the view are kept.
            tvOldPriceMnu.paintFlags =
                tvOldPriceMnu.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            // GONE also removes the view's space from the layout, not just its drawing.
            bindingName.tvOldPriceMnu.visibility = View.GONE
        }

        // Bind the estimated delivery info
        val billet: String = String.format(
            activity.resources.getString(R.string.mnu_estimated_delivery_in_v2),
            item.information.manufacturerInformation?.estimatedDelivery
        )
        activity.binding.titleText.text = billet


        // Set up accessibility builder for the bottom container
        val builder = StringBuilder()
        // Starts as a single space, so the container still gets a non-empty description when the
        // view model has no item.
        var delivery = " "
        val bind = activity.binding.bottomContainer
        val currentItem = activity.viewModel.item.value
        if (currentItem != null) {
            // Each segment is followed by "... ", e.g. "Name... Status... Time... Sale... Value...
            // ".
            builder.append(ViewUtils.getItemName(activity, currentItem)).append("... ")
            val state = ViewUtils.getStatusText(activity, currentItem, true)
            builder.append(state).append("... ")
            // The pickup interval is formatted together with the item's state, passing false as
            // the last argument.
            val time = PickupTimeFormatter.formatPickupInterval(
                activity,
                currentItem.pickupInterval,
                currentItem.itemState,
                false
            )
            builder.append(time).append("... ")
            val offer: String = activity.getString(R.string.voice_over_sale_price)
            val finalOffer = offer.format(
                PriceFormatter.format(
                    currentItem.information.displayPrice,
                    1
                )
            )
            builder.append(finalOffer).append("... ")
            val vOverValue = activity.getString(R.string.voice_over_regular_value)
            // displayValue is formatted without the null or zero check used for the old-price
            // view.
            val value = vOverValue.format(
                PriceFormatter.format(currentItem.information.displayValue, 1)
            )
            builder.append(value).append("... ")
            delivery = builder.toString()
            // Logs the whole assembled description.
            AppLogger.log("ItemViewPresenter builder: $delivery")
        }
        bind.setContentDescription(delivery)

        // Subtitle: Item description
        activity.binding.subtitleText.text = item.information.description

        // Without manufacturer information or an FAQ list, no FAQ rows are added.
        val faqListFunc = item.information.manufacturerInformation?.faqList
        if (faqListFunc != null) {
            // Rows are read back as mnuFaqItemBindingList[i], so this relies on the list being
            // empty before the loop; otherwise index i would address an older binding.
            for ((i, model) in faqListFunc.withIndex()) {
                // Add a new FAQ item binding
                activity.mnuFaqItemBindingList.add(FaqItemBindingBase.inflate(activity.layoutInflater))
                // Bind the FAQ item
                activity.mnuFaqItemBindingList[i].questionText.setText(model.question)
                // The toggle handler gets the row index, the activity and the FAQ model, so clicks
                // can be tied to this row.
                activity.mnuFaqItemBindingList[i].questionLayout.setClickListener(FaqToggleClickHandler(i, activity, model))
                // Set up the item view
                activity.setupItemView(i)
                // Add the item view to the section one layout
                activity.binding.faqItemLayout.addView(activity.mnuFaqItemBindingList[i].root)
            }
        }
    }
}
