package app.ui.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.Patterns
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.appcompat.content.res.AppCompatResources
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import app.api.ApiError
import app.api.ServerCache
import coil.load
import coil.transform.CircleCropTransformation
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.telephony.TelephonyManager
import java.util.Locale
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import java.io.File
import java.net.UnknownHostException
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * View and device helpers the screens share.
 */
object ViewUtils {

    /** The device the app runs on, as the consent screen's events carry it: maker, model, Android version. */
    @JvmStatic
    fun describeDevice(context: Context): String =
        "${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE} (${context.resources.configuration.locales[0]})"

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /**
     * True while a screen reader is on (accessibility with touch exploration).
     */
    @JvmStatic
    fun isAccessibilityEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        return manager.isEnabled && manager.isTouchExplorationEnabled
    }

    /**
     * Loads the image at url into the view; a blank url leaves the view empty. A file given that
     * already holds the image (saved by the screen before) is shown instead of fetching it again.
     */
    @JvmStatic
    fun loadImage(url: String?, imageView: ImageView, tempFile: File? = null) {
        if (url.isNullOrBlank()) {
            clearImage(imageView)
            return
        }
        if (tempFile != null && tempFile.exists()) imageView.load(tempFile) else imageView.load(url)
    }

    @JvmStatic
    fun clearImage(imageView: ImageView) {
        imageView.setImageDrawable(null)
    }

    /**
     * Tells the user a request failed: no connection, or any other failure. Without a context
     * (the screen is gone) the error is only logged.
     */
    @JvmStatic
    fun showError(context: Context?, throwable: Throwable?) {
        if (context == null) {
            Timber.e(throwable)
            return
        }
        val message = if (throwable is UnknownHostException || throwable is ApiError.NoConnectionError || !isNetworkAvailable(context)) {
            R.string.generic_error_unable_to_connect_to_internet_please_try_again_later
        } else {
            R.string.generic_err_undefined_error
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Logs an error the app carries on after; context may be null.
     */
    @JvmStatic
    fun report(context: Context?, throwable: Throwable?) {
        Timber.e(throwable)
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Fills an order's store and item name labels; the quantity has its own label on the order
     * screen.
     */
    @JvmStatic
    fun setStoreAndItemNames(
        activity: Activity,
        storeNameView: android.widget.TextView,
        storeName: String?,
        itemNameView: android.widget.TextView,
        itemName: String?,
        quantity: Int
    ) {
        storeNameView.text = storeName
        itemNameView.text = itemName
    }

    @JvmStatic
    fun setStatusBarColor(window: Window, context: Context, colorRes: Int) {
        window.statusBarColor = ContextCompat.getColor(context, colorRes)
    }

    /**
     * Gives the status and navigation bars one colour, for screens drawn on a plain background.
     */
    @JvmStatic
    fun setWindowColor(window: Window, context: Context, colorRes: Int) {
        val color = ContextCompat.getColor(context, colorRes)
        window.statusBarColor = color
        window.navigationBarColor = color
    }

    /**
     * An item can be bought while it has bags left and is not sold out, past its sale or closed today.
     */
    @JvmStatic
    fun isAvailable(item: Item): Boolean = item.itemsAvailable > 0 &&
        item.itemState !in listOf(ItemState.SOLD_OUT, ItemState.SALES_ENDED, ItemState.INACTIVE_TODAY)

    /**
     * The item screen slides its reserve bar in for an item that can be bought.
     */
    @JvmStatic
    fun hasBottomNav(item: Item): Boolean = isAvailable(item)

    /**
     * An item can still be collected while its pickup window has not ended.
     */
    @JvmStatic
    fun isCollectable(item: Item): Boolean =
        item.pickupInterval.intervalEnd?.let { PickupTimeFormatter.parse(it) > PickupTimeFormatter.now() } ?: false

    /**
     * The item's rating and stock in words, for screen readers; withStock adds the number left.
     */
    @JvmStatic
    fun formatItemDetails(context: Context, item: Item, withStock: Boolean): String {
        val rating = item.information.averageOverallRating?.let { String.format(java.util.Locale.getDefault(), "%.1f / 5", it.rating) }
        val stock = if (withStock) getStatusText(context, item, true) else null
        return listOfNotNull(rating, stock).joinToString(", ")
    }

    /**
     * The item's own name; empty where the item has none.
     */
    @JvmStatic
    fun getItemName(context: Context, item: Item): String = item.information.name.orEmpty()

    /**
     * The activity a view's context belongs to, unwrapping context wrappers; null if none.
     */
    @JvmStatic
    fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is android.content.ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: return
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The seed of the random order of discover actions: drawn once per process, so all requests
     * of a session see the same order.
     */
    @JvmStatic
    fun getRandomSeed(): Int = randomSeed

    private val randomSeed = kotlin.random.Random.nextInt()

    /**
     * Devices older than Android 7 are treated as legacy: no tracking consent is defaulted there.
     */
    /**
     * With the device's automatic time turned off its clock can't be trusted, so countdowns use
     * the server's time instead.
     */
    @JvmStatic
    fun shouldUseServerTime(context: Context): Boolean =
        android.provider.Settings.Global.getInt(context.contentResolver, android.provider.Settings.Global.AUTO_TIME, 1) == 0

    @JvmStatic
    fun isLegacyDevice(context: Context): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.N

    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun fromHtml(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isBlankText(text: String?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun setTopMargin(view: View, margin: Int) {
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = margin }
    }

    @JvmStatic
    fun setBottomMargin(view: View, margin: Int) {
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = margin }
    }

    /**
     * The loyalty card's stamps run until the end of the current year, written as a medium date
     * in the device's locale.
     */
    @JvmStatic
    fun loyaltyCardExpirationDate(): String =
        java.time.Year.now().atMonth(12).atEndOfMonth()
            .format(java.time.format.DateTimeFormatter.ofLocalizedDate(java.time.format.FormatStyle.MEDIUM))

    /**
     * Loads a store logo into the view, cropped to a circle; a blank url leaves the view empty.
     */
    @JvmStatic
    fun loadLogo(url: String?, imageView: ImageView) {
        if (url.isNullOrBlank()) {
            clearImage(imageView)
            return
        }
        imageView.load(url) { transformations(CircleCropTransformation()) }
    }

    /**
     * Logs an error the app carries on after, with what was being done when it happened.
     */
    @JvmStatic
    fun logError(message: String?, throwable: Throwable?) {
        Timber.e(throwable, message)
    }

    /**
     * Leaves the screen: the keyboard an edit text opened is hidden first when asked, and the
     * screen slides out to the right when animate.
     */
    /**
     * Opens the system share sheet with a short invitation to the app and a link to its store
     * page.
     */
    @JvmStatic
    fun shareApp(activity: Activity) {
        val link = "market://details?id=" + activity.packageName
        val sendIntent = android.content.Intent(android.content.Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(android.content.Intent.EXTRA_TEXT, activity.getString(R.string.share_app_text, link))
        }
        activity.startActivity(android.content.Intent.createChooser(sendIntent, null))
    }

    @JvmStatic
    fun closeActivity(activity: Activity, animate: Boolean = false, showEditTextHKeyboard: Boolean = false) {
        if (showEditTextHKeyboard) hideKeyboard(activity)
        activity.finish()
        if (animate) activity.overridePendingTransition(0, R.anim.slide_out_from_left_to_right)
    }

    /**
     * The label of an item that is sold out, has ended sales, is closed today or has few bags
     * left: "Sold out", "Sales ended", "Closed today", or the bags left ("2 left"; in full,
     * "2 items left", when longFormat).
     */
    @JvmStatic
    fun getStatusText(context: Context, item: Item, longFormat: Boolean): String = when {
        item.itemState == ItemState.SALES_ENDED -> context.getString(R.string.item_status_sales_ended)
        item.itemState == ItemState.INACTIVE_TODAY -> context.getString(R.string.item_status_closed_today)
        item.itemState == ItemState.SOLD_OUT || item.itemsAvailable <= 0 -> context.getString(R.string.item_status_sold_out)
        longFormat -> context.resources.getQuantityString(R.plurals.item_status_items_left, item.itemsAvailable, item.itemsAvailable)
        else -> context.getString(R.string.item_status_left_short, item.itemsAvailable)
    }

    /**
     * The label's colour: grey for an item that can't be bought, yellow for few bags left.
     */
    private fun statusColor(item: Item): Int =
        if (isAvailable(item) && item.itemState != ItemState.SALES_ENDED && item.itemState != ItemState.INACTIVE_TODAY) R.color.item_status_low_stock
        else R.color.item_status_unavailable

    /**
     * The label's text colour, readable on the label's colour; the same on a rounded label (shape)
     * and on a strip.
     */
    @JvmStatic
    fun getStatusTextColor(item: Item, shape: Boolean): Int =
        if (statusColor(item) == R.color.item_status_low_stock) R.color.item_status_low_stock_text
        else R.color.item_status_unavailable_text

    /**
     * The label's background in the label's colour: a rounded label when shape, else a plain strip.
     */
    @JvmStatic
    fun getStatusBackground(context: Context, item: Item, shape: Boolean): Drawable? = when {
        !shape -> ColorDrawable(ContextCompat.getColor(context, statusColor(item)))
        statusColor(item) == R.color.item_status_low_stock -> AppCompatResources.getDrawable(context, R.drawable.item_view_status_yellow)
        else -> AppCompatResources.getDrawable(context, R.drawable.item_view_status_gray)
    }

    /**
     * Dims the screen behind a popup that was just shown.
     */
    @JvmStatic
    fun onPopupShown(popupWindow: PopupWindow) {
        val root = popupWindow.contentView.rootView
        val params = root.layoutParams as? WindowManager.LayoutParams ?: return
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        params.dimAmount = 0.5f
        (root.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).updateViewLayout(root, params)
    }

    /**
     * Builds against a test server (not production) offer the server picker.
     */
    @JvmStatic
    fun isProductionBuild(context: Context): Boolean = ServerCache.server?.production ?: true

    @JvmStatic
    fun isInvalidEmail(email: String?): Boolean = email.isNullOrBlank() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * The country to offer first: the one of the SIM, else of the device's language setting, else
     * the first of the list.
     */
    @JvmStatic
    fun getDefaultCountry(context: Context, countries: List<Country>): Country {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val iso = telephony?.simCountryIso?.takeIf { it.isNotBlank() } ?: Locale.getDefault().country
        return countries.firstOrNull { it.iso.equals(iso, ignoreCase = true) } ?: countries.first()
    }

    /**
     * Opens a bottom sheet over the whole screen height, expanded.
     */
    @JvmStatic
    fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        val sheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        sheet.updateLayoutParams<ViewGroup.LayoutParams> { height = ViewGroup.LayoutParams.MATCH_PARENT }
        BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
    }
}

/**
 * An item that can't be bought now.
 */
fun Item.isSoldOut(): Boolean = !ViewUtils.isAvailable(this)

/**
 * Moves the view by a change in the system bar insets (the deltas InAppUpdateActivity.Margins
 * carries): top and bottom are added to its margins, and the top margin stays at least minTopDp.
 */
fun View.applyInset(top: Int, bottom: Int, minTopDp: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.topMargin = maxOf(params.topMargin + top, ViewUtils.dpToPx(minTopDp))
    params.bottomMargin += bottom
    layoutParams = params
}

/**
 * Lifts the view by a change in the bottom system bar inset.
 */
fun View.applyBottomInset(bottom: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.bottomMargin += bottom
    layoutParams = params
}

/**
 * Milliseconds from now until this timestamp; negative once it has passed.
 */
fun String?.toCountdownMillis(): Long = PickupTimeFormatter.parse(this) - PickupTimeFormatter.now()

/**
 * This many dp in pixels on this screen.
 */
val Int.dpToPx: Int get() = ViewUtils.dpToPx(this)

fun Int.dpToPx(): Int = ViewUtils.dpToPx(this)

fun Context.isNetworkAvailable(): Boolean = ViewUtils.isNetworkAvailable(this)

fun Window.setStatusBarColor(context: Context, colorRes: Int) = ViewUtils.setStatusBarColor(this, context, colorRes)

fun ImageView.clearImage() = ViewUtils.clearImage(this)
