package app.ui.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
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
import coil.load
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import java.io.File
import java.net.UnknownHostException
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * View and device helpers the screens share.
 */
object ViewUtils {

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
     * Tells the user a request failed: no connection, or any other failure.
     */
    @JvmStatic
    fun showError(context: Context, throwable: Throwable?) {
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
     * An item can be bought while it has bags left.
     */
    @JvmStatic
    fun isAvailable(item: Item): Boolean = item.itemsAvailable > 0

    /**
     * The item's own name; empty where the item has none.
     */
    @JvmStatic
    fun getItemName(context: Context, item: Item): String = item.information.name.orEmpty()

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: return
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Devices older than Android 7 are treated as legacy: no tracking consent is defaulted there.
     */
    /**
     * The seed of the random order of discover actions: drawn once per process, so all requests
     * of a session see the same order.
     */
    @JvmStatic
    fun getRandomSeed(): Int = randomSeed

    private val randomSeed = kotlin.random.Random.nextInt()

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
}

/**
 * This many dp in pixels on this screen.
 */
val Int.dpToPx: Int get() = ViewUtils.dpToPx(this)

fun Int.dpToPx(): Int = ViewUtils.dpToPx(this)

fun Context.isNetworkAvailable(): Boolean = ViewUtils.isNetworkAvailable(this)
