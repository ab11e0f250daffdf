/*
 * Rebuilds the activity's footer icon row after layout when the row does not fit. A one-shot
 * global layout listener checks the footer's first and last children. If either child is not
 * visible, or their widths differ, the listener clears the footer and adds an IconView for each
 * method whose providerType is adyenPaymentMethod.
 */
package app.payment.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import app.sheet.IconView
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.PaymentDetailActivity
import com.app.tgtg.model.remote.payment.PaymentMethods

class PaymentIconsLayoutListener(
    private val layout: LinearLayout,
    private val activity: PaymentDetailActivity,
    private val paymentMethods: List<PaymentMethods?>
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing the listener first makes it run once per registration, so the views added below
        // do not trigger it again.
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val point1 = Rect()
        val point2 = Rect()
        // Index of the last child; on an empty footer getChildAt returns null, and the non-null
        // View declarations turn that into a NullPointerException.
        val point = activity.binding.footerLayout.childCount - 1
        val firstChild: View = activity.binding.footerLayout.getChildAt(0)
        val lastChild: View = activity.binding.footerLayout.getChildAt(point)
        if (!firstChild.getLocalVisibleRect(point1) || !lastChild.getLocalVisibleRect(point2) || (firstChild.width != lastChild.width)) {
            activity.binding.footerLayout.removeAllViews()
            paymentMethods.forEach {
                if (it != null && it.providerType == "adyenPaymentMethod") {
                    // paymentType!! throws if a matching method has no payment type.
                    val view = IconView(
                        it.paymentType!!.iconResId,
                        activity
                    ).apply {
                        // -2 is WRAP_CONTENT for width and height, and weight 1f shares the spare
                        // width equally among the icons.
                        layoutParams = LinearLayout.LayoutParams(
                            -2,
                            -2,
                            1f
                        )
                    }
                    activity.binding.footerLayout.addView(view)
                }
            }
        }
    }

}
