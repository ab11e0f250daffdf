package common

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.ui.util.PickupTimeFormatter
import app.ui.util.PriceFormatter
import app.ui.util.ViewUtils
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.payment.Price
import java.io.File

/**
 * The store cards' texts, colours and images, under the names the cards call them by; each one is
 * the shared formatter's.
 */

/** The pickup window with its day, as PickupTimeFormatter.formatPickupInterval writes it. */
fun buildPickupText(context: Context, interval: PickupInterval?, itemState: ItemState?, shouldShowHourly: Boolean): String =
    PickupTimeFormatter.formatPickupInterval(context, interval, itemState, shouldShowHourly)

/** The card's item line: the item's name. */
fun buttonText(context: Context, item: Item): String = ViewUtils.getItemName(context, item)

fun formatDate(millis: Long): String = PickupTimeFormatter.formatDate(millis)

fun parse(timestamp: String?): Long = PickupTimeFormatter.parse(timestamp)

/** A price times the quantity, in its currency. */
fun formatPrice(price: Price?, quantity: Int): String = PriceFormatter.format(price, quantity)

fun Item.isAvailable(): Boolean = ViewUtils.isAvailable(this)

/**
 * A known pickup start no later than tomorrow: the card then shows stock, not a later collection date.
 */
fun isValid(intervalStart: String?): Boolean = PickupTimeFormatter.isPast(intervalStart)

fun loadCoverImage(url: String?, imageView: ImageView, tempFile: File?) = ViewUtils.loadImage(url, imageView, tempFile)

fun statusText(context: Context, item: Item, longFormat: Boolean): String = ViewUtils.getStatusText(context, item, longFormat)

fun statusBackground(context: Context, item: Item, shape: Boolean): Drawable? = ViewUtils.getStatusBackground(context, item, shape)

fun Item.statusColor(shape: Boolean): Int = ViewUtils.getStatusTextColor(this, shape)
