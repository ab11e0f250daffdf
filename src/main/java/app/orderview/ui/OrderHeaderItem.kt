/*
 * Shows a reminder card at the head of the order list that reflects whether the app may post
 * notifications. The notification state is read once when the card is built and handed to
 * setupView, which picks the image, the texts and the button visibility. When notifications are
 * off, the button opens a confirm popup; its positive action opens the system settings through
 * OpenNotificationSettings. Showing the popup is logged as an analytics event.
 */
package app.orderview.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import app.sheet.ConfirmPopup
import app.ui.extensions.setOnClick
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order

class OrderHeaderItem(activity: OrderActivity) : OrderItemView(activity) {

    /**
     * Content is set only here, at construction, so a later change to the notification setting
     * shows only if setupView is called again.
     */
    init {
        val isEnabled = NotificationManagerCompat.from(activity).areNotificationsEnabled()
        // Inflation must come before setupView, because its findViewById results are asserted
        // non-null and would throw on an empty card.
        inflate(activity, R.layout.order_collection_reminder_card, this)
        layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        setupView(isEnabled)
    }

    /**
     * Only stores the order; nothing on this card depends on it.
     */
    override fun bind(order: Order) {
        this.order = order
    }

    fun setupView(isEnabled: Boolean) {
        if (isEnabled) {
            findViewById<ImageView>(R.id.image)!!.setImageResource(R.drawable.gfx_notification_icon)
            findViewById<TextView>(R.id.title)!!
                .setText(R.string.order_card_push_enabled_title)
            findViewById<TextView>(R.id.description)!!
                .setText(R.string.order_card_push_enabled_description)
            // No action is offered when notifications are already on.
            findViewById<Button>(R.id.btnPositive)!!.visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.image)!!.setImageResource(R.drawable.gfx_bell_icon)
            findViewById<TextView>(R.id.title)!!
                .setText(R.string.order_card_push_disabled_title)
            findViewById<TextView>(R.id.description)!!
                .setText(R.string.order_card_push_disabled_description)
            findViewById<Button>(R.id.btnPositive)!!.visibility = View.VISIBLE
            findViewById<Button>(R.id.btnPositive)!!.setOnClick {
                val activity = context as Activity
                ConfirmPopup(activity).apply {
                    setTitleRes(R.string.order_card_push_alert_title)
                    setDescriptionRes(R.string.order_card_push_alert_description)
                    setPositiveTextRes(R.string.order_card_push_alert_positive_btn)
                    // The header item is passed so the settings intent starts from this card's
                    // context, which must be an Activity.
                    positiveAction = OpenNotificationSettings(this@OrderHeaderItem)
                    setNegativeTextRes(R.string.order_card_push_alert_negative_btn)
                    negativeAllCaps = false
                }.show()
                // The log happens on each tap, right after the popup is shown.
                EventTrackingManager.instance.logEvent2(
                    AnalyticsEvent.SCREEN_ORDER_NOTIFICATION_ALERT
                )
            }
        }
    }



}
