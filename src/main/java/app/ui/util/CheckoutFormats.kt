package app.ui.util

import android.content.Context
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.PickupInterval
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Whether the timestamp falls on today. */
fun isToday(timestamp: String?): Boolean = PickupTimeFormatter.isToday(timestamp)

/** The date alone of a server timestamp: "Mon 14 Dec". */
fun Context.formatDate(timestamp: String?): String = PickupTimeFormatter.formatDate(this, timestamp)

/** A server timestamp in milliseconds, 0 when it cannot be read. */
fun String?.parseTimestamp(): Long = PickupTimeFormatter.parse(this)

/** The time of day of the moment, in 24-hour form ("15:59"). */
fun Long.formatTime15h59(): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(this))

/** The item's name as the screens show it. */
fun Context.getItemName(item: Item): String = ViewUtils.getItemName(this, item)

fun CharSequence?.isBlankOrNull(): Boolean = this == null || this.isBlank()

/** The pickup window: "Today 15:00 - 16:00", "Tomorrow ...", or the date and times. */
fun Context.formatPickupTime(interval: PickupInterval?, itemState: ItemState?, useAccessibleDateFormat: Boolean): String =
    PickupTimeFormatter.formatPickupInterval(this, interval, itemState, useAccessibleDateFormat)

fun Context.showError(throwable: Throwable?) = ViewUtils.showError(this, throwable)
