package app.ui.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.order.db.UserDataManager
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState

/**
 * The map sheet's store rows: logo, pickup window, stock badge and item name, by the shared
 * formatters.
 */
fun ImageView.clearLogo() = ViewUtils.clearImage(this)

fun String?.loadLogo(imageView: ImageView) = ViewUtils.loadLogo(this, imageView)

fun Context.formatPickupInterval(interval: PickupInterval?, itemState: ItemState?, useAccessibleDateFormat: Boolean): String =
    PickupTimeFormatter.formatPickupInterval(this, interval, itemState, useAccessibleDateFormat)

fun isIntervalPast(intervalStart: String?): Boolean = PickupTimeFormatter.isPast(intervalStart)

fun Context.isLoggedIn(): Boolean = UserDataManager.isLoggedIn

fun isMtEnabled(): Boolean = FeatureExperiments.isMtEnabled()

fun Context.itemName(item: Item): String = ViewUtils.getItemName(this, item)

/** The stock badge's text, short form ("2 left"). */
fun Context.stockText(item: Item): String = ViewUtils.getStatusText(this, item, false)

/** The stock badge's rounded background. */
fun Context.stockBackground(item: Item): Drawable? = ViewUtils.getStatusBackground(this, item, true)
