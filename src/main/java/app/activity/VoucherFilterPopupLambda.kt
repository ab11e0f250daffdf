/*
 * Builds and shows a centered popup that explains the voucher's region restriction and, when a
 * store filter applies, lists the filtered stores. It reads the activity's voucherDetails and
 * filteredStores, which VoucherFilterResultLambda fills in. A new popup view is built on each
 * click, so store rows never pile up across openings. Nothing is shown when the details or their
 * country id are null.
 */
package app.activity

import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.sheet.CachedViewLinearLayout
import androidx.core.widget.TextViewCompat as TextAppearanceUtils
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.model.remote.voucher.FilterType
import java.util.Locale

internal class VoucherFilterPopupLambda(private val activity: VoucherDetailActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val details = activity.voucherDetails
        if (details != null) {
            val hasFilter = details.filterType != FilterType.NONE
            val voucherDetails = activity.voucherDetails
            if (voucherDetails != null) {
                val countryId = voucherDetails.countryId
                if (countryId != null) {
                    // A locale with an empty language and this country code gives the country's
                    // name in the device's default locale through displayCountry.
                    val country = Locale("", countryId).displayCountry
                    val voucherDetails2 = activity.voucherDetails
                    val filterText = voucherDetails2!!.filterType.filterString
                    // With no store list yet, the loop below adds no rows, but the title still
                    // shows when a filter applies.
                    val storeList = activity.filteredStores ?: emptyArray()
                    val popupView = CachedViewLinearLayout(activity)
                    val screenSize = Point().also { activity.windowManager.defaultDisplay.getSize(it) }
                    // Both sizes keep a 32dp margin. For example, a 360dp-wide screen leaves
                    // 328dp, which is under the 400dp cap and used as is, while a 600dp screen is
                    // capped at 400dp.
                    val availableWidth = screenSize.x - ViewUtils.dpToPx(32)
                    val availableHeight = screenSize.y - ViewUtils.dpToPx(32)
                    val width = when {
                        availableWidth > ViewUtils.dpToPx(400) -> ViewUtils.dpToPx(400)
                        else                                   -> availableWidth
                    }
                    // Inflating into popupView attaches the layout's children to it, and the
                    // findViewCached lookups below depend on that.
                    View.inflate(popupView.context, R.layout.voucher_detail_popup, popupView)
                    popupView.maxHeight = availableHeight
                    // The true argument makes the popup focusable, so it takes input while shown.
                    val popupWindow = PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                    (popupView.findViewCached<ImageView>(R.id.ivClose)).setOnClickListener { popupWindow.dismiss() }
                    (popupView.findViewCached<TextView>(R.id.tvTerms)).text = activity.resources.getString(R.string.voucher_details_region_filtered, country)
                    when {
                        hasFilter -> {
                            (popupView.findViewCached<TextView>(R.id.tvStoreListTitle)).setText(filterText)
                            // Appends one styled TextView per store to the list container, in the
                            // array's order.
                            for (filteredStore in storeList) {
                                val storeName = filteredStore.name
                                val textView = TextView(activity).apply {
                                    text = storeName
                                    TextAppearanceUtils.setTextAppearance(this, R.style.Body1_Black)
                                }
                                val container = popupView.findViewCached<LinearLayout>(R.id.llStoreList)
                                container.addView(textView)
                            }
                        }
                        else -> {
                            // Without a filter the whole store section is hidden, which leaves
                            // only the region terms.
                            val titleTextView = popupView.findViewCached<TextView>(R.id.tvStoreListTitle)
                            titleTextView.visibility = View.GONE
                            val storeListContainer = popupView.findViewCached<LinearLayout>(R.id.llStoreList)
                            storeListContainer.visibility = View.GONE
                        }
                    }
                    popupWindow.showAtLocation(activity.binding.root, Gravity.CENTER, 0, 0)
                    ViewUtils.onPopupShown(popupWindow)
                }
            }
        }
    }
}
