package app.orderview.ui

import android.content.Intent
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderBottomSheetBinding
import app.hilt.charity.DocumentType
import app.rating.NpsItem
import app.settings.AppSettings
import app.ui.extensions.setOnClick
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.charity.CharityDocumentsActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.customview.nps_rating_view.NpsRatingView
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList
import com.app.tgtg.model.remote.order.OrderState
import java.time.OffsetDateTime

/**
 * First row of the order screen: the item and store images, the store name, the order's status,
 * the order id (revealed on tap), the redeem or cancellation help, add-to-calendar and, for charity
 * orders, the link to the pickup document.
 */
class OrderStatusView(private val activity: OrderActivity) : OrderItemView(activity) {

    val binding: OrderBottomSheetBinding =
        OrderBottomSheetBinding.inflate(LayoutInflater.from(activity), this, true)

    init {
        orientation = VERTICAL
        layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        binding.cancellationInformation.setOnClick { activity.showCancelOrderDialog() }
        binding.addToCalendarButton.setOnClick { order?.let { addToCalendar(it) } }
    }

    override fun bind(order: Order) {
        this.order = order
        binding.title.text = order.storeNameAndBranch
        val parcel = order.orderType == "MANUFACTURER"
        binding.statusText.setText(statusTextRes(order.state, parcel))
        ViewUtils.loadImage(order.itemCoverImage?.currentUrl, binding.orderImage)
        ViewUtils.loadLogo(order.storeLogo?.currentUrl ?: order.itemLogo?.currentUrl, binding.storeLogo)

        // The id is shown after a tap on the label or the id itself.
        binding.orderIdView.setOnClick(OrderIdLabelUpdater(order, binding, this))
        binding.orderIdLabel.setOnClick(ButtonClickForwarder(binding))

        val isActive = order.state == OrderState.ACTIVE
        // A charity order always shows its cancellation info and neither the redeem help nor the calendar
        // button, as OrderStatusObserver sets them (a bind after it must not show them again). A parcel
        // (MANUFACTURER) is delivered, not collected: no redeem help or calendar button either.
        val charity = order.orderType == "CHARITY"
        binding.orderRedeemerText.visibility = if (isActive && !charity && !parcel) VISIBLE else GONE
        toggleCancellationInformation(isActive && (charity || order.canCancel()))
        toggleAddToCalendarVisibility(isActive && !charity && !parcel && !order.canCancel())

        // A parcel the backend lists as rateable (as the Delivery tab reads them) gets the NPS card, once.
        val rateable = AppSettings.usersettings.getString(AppSettings.keyPrefix() + "_mnuRatableOrders", null)
            ?.let { ManufacturerRateableOrderList.fromJson(it).manufacturerRatableOrderList?.firstOrNull { o -> o.orderId == order.orderId } }
        if (parcel && rateable != null && binding.ratingContainer.childCount == 0) {
            val items = mutableListOf(NpsItem(order.orderId, rateable.itemName.orEmpty(), "", false))
            val card = NpsRatingView(activity, null)
            binding.ratingContainer.addView(card)
            binding.ratingContainer.visibility = VISIBLE
            card.setRatings(items, 0, OrderItemCallbacks(items, this, binding))
        }
    }

    fun toggleAddToCalendarVisibility(show: Boolean) {
        binding.addToCalendarButton.visibility = if (show) VISIBLE else GONE
    }

    fun toggleCancellationInformation(show: Boolean) {
        binding.cancellationInformation.visibility = if (show) VISIBLE else GONE
    }

    /** Shown once the collection window opens: the images give way to the divider. */
    fun showDivider() {
        binding.bottomSheetDivider.visibility = VISIBLE
    }

    /** Fades the images back in after they made room for the divider. */
    fun restoreImages() {
        binding.orderImage.animate().alpha(1f).setDuration(300L)
        binding.storeLogo.animate().alpha(1f).setDuration(300L)
    }

    /** Charity orders: the generated pickup document opens in the document screen. */
    fun setCharityPickupDocumentUrlAndShowLink(url: String) {
        binding.charityDocumentLink.visibility = VISIBLE
        binding.charityDocumentLink.setOnClick {
            val intent = Intent(activity, CharityDocumentsActivity::class.java)
            intent.putExtra("URL", url)
            intent.putExtra("TYPE", DocumentType.PICKUP_DOCUMENT)
            intent.putExtra("ORDER_ID", order?.orderId)
            activity.startActivity(intent)
        }
    }

    private fun addToCalendar(order: Order) {
        val intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, order.storeNameAndBranch)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, order.pickupLocation?.address?.streetAddress)
        toMillis(order.pickupInterval?.intervalStart)?.let {
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it)
        }
        toMillis(order.pickupInterval?.intervalEnd)?.let {
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it)
        }
        runCatching { activity.startActivity(intent) }
    }

    private fun toMillis(time: String?): Long? =
        time?.let { runCatching { OffsetDateTime.parse(it).toInstant().toEpochMilli() }.getOrNull() }

    private fun statusTextRes(state: OrderState, parcel: Boolean): Int = when (state) {
        OrderState.ACTIVE -> if (parcel) R.string.order_status_in_progress else R.string.order_status_active
        OrderState.REDEEMED -> R.string.order_status_redeemed
        OrderState.DELIVERED -> R.string.order_status_delivered
        OrderState.REFUNDED_OR_CANCELLED -> R.string.order_status_cancelled
        OrderState.NOT_COLLECTED, OrderState.UNREDEEMED -> R.string.order_status_not_collected
        else -> R.string.order_status_in_progress
    }
}
