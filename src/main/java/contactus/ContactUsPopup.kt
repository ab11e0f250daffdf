/*
 * Builds and shows a full-width white confirmation popup over the activity's content view, picking
 * the title, description and button text from the given ContactUsState. showForState inflates a
 * fresh layout on every call, sizes the window and then binds one of four local click listeners to
 * the positive button. Two of those listeners finish the activity after a short delay. The other
 * two run dismissCallback instead, so the caller must set it before the tap for anything to happen
 * after dismissal. The popup is not focusable and appears with a slide-in animation style.
 */
package contactus

import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import app.inappupdate.InAppUpdateActivity
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity.ContactUsState
import app.ui.extensions.setOnClick

class ContactUsPopup(private val activity: InAppUpdateActivity) : PopupWindow() {

    /**
     * Run only by the auto-refund and cancelled-order buttons, after the popup closes; if it is
     * null, those buttons just dismiss.
     */
    var dismissCallback: Runnable? = null

    fun showForState(state: ContactUsState) {
        val view = LayoutInflater.from(activity).inflate(R.layout.msg_sent_confirm_email, null)
        contentView = view

        // Set width/height
        val desiredHeight = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            // Only on API 21 is the height computed, as the display height minus the status bar
            // height, instead of using MATCH_PARENT; e.g. a 1920 px display with a 72 px status
            // bar gives 1848 px.
            val display = activity.windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            // getIdentifier returns 0 when the system dimen is not found, so the status bar height
            // falls back to 0 and the full display height is used.
            val statusBarHeight: Int = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
                .let { id ->
                    if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
                }
            size.y - statusBarHeight
        } else {
            WindowManager.LayoutParams.MATCH_PARENT
        }
        height = desiredHeight
        width = WindowManager.LayoutParams.MATCH_PARENT

        // Set background
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        elevation = 20f
        // Not focusable, so the popup window does not take key input.
        isFocusable = false

        // The local classes capture this popup and the activity; dismiss() closes the popup, and
        // the activity is finished 100 ms later on the main looper.
        class BtnPositiveListener : (View) -> Unit {
            override fun invoke(it: View) {
                dismiss()
                Handler(Looper.getMainLooper()).postDelayed({
                    activity.finish()
                }, 100)
            }
        }


        // Same as BtnPositiveListener, but it waits 300 ms before finishing the activity.
        class ThanksDismissListener : (View) -> Unit {
            override fun invoke(it: View) {
                dismiss()
                Handler(Looper.getMainLooper()).postDelayed({
                    activity.finish()
                }, 300)
            }
        }

        // Leaves the activity open and hands control back to the caller through dismissCallback.
        class AutoRefundDismissListener : (View) -> Unit {
            override fun invoke(it: View) {
                dismiss()
                dismissCallback?.run()
            }
        }

        // Behaves the same as AutoRefundDismissListener, used for the cancelled-order state.
        class CancelledOrderDismissListener : (View) -> Unit {
            override fun invoke(it: View) {
                dismiss()
                dismissCallback?.run()
            }
        }

        // Any state other than the three named ones falls through to the generic thanks-for-input
        // texts and ThanksDismissListener.
        when (state) {

            ContactUsState.EMAIL_CONFIRMED -> {
                // The !! assertions throw if the inflated layout lacks any of these ids.
                contentView.findViewById<TextView>(R.id.title)!!
                    .setText(R.string.contact_us_email_confirmed_title)
                contentView.findViewById<TextView>(R.id.description)!!
                    .setText(R.string.contact_us_email_confirmed_description)
                contentView.findViewById<TextView>(R.id.btnPositive)!!
                    .setText(R.string.contact_us_thanks_for_input_positive_btn)
                contentView.findViewById<TextView>(R.id.btnPositive)!!
                    .setOnClick(BtnPositiveListener())
            }

            ContactUsState.AUTO_REFUND_CONFIRMATION -> {
                contentView.findViewById<TextView>(R.id.title)!!
                    .setText(R.string.auto_refund_confirmation_title)
                contentView.findViewById<TextView>(R.id.description)!!
                    .setText(R.string.auto_refund_confirmation_description)
                contentView.findViewById<TextView>(R.id.btnPositive)!!
                    .setText(R.string.auto_refund_confirmation_button)
                contentView.findViewById<TextView>(R.id.btnPositive)!!
                    .setOnClick(AutoRefundDismissListener())
            }

            ContactUsState.CANCELLED_CONFIRMATION -> {
                contentView.findViewById<TextView>(R.id.title)!!
                    .setText(R.string.contact_us_cancelled_order_title)
                contentView.findViewById<TextView>(R.id.description)!!
                    .setText(R.string.contact_us_cancelled_order_message)
                contentView.findViewById<TextView>(R.id.btnPositive)!!
                    .setText(R.string.contact_us_cancelled_order_btn)
                contentView.findViewById<TextView>(R.id.btnPositive)!!
                    .setOnClick(CancelledOrderDismissListener())
            }

            else -> {
                contentView.findViewById<TextView>(R.id.title)!!
                    .setText(R.string.contact_us_thanks_for_input_title)
                contentView.findViewById<TextView>(R.id.description)!!
                    .setText(R.string.contact_us_thanks_for_input_description)
                contentView.findViewById<TextView>(R.id.btnPositive)!!
                    .setText(R.string.contact_us_thanks_for_input_positive_btn)
                contentView.findViewById<TextView>(R.id.btnPositive)!!
                    .setOnClick(ThanksDismissListener())
            }
        }

        // Enable slide-in animation
        setAnimationStyle(R.style.ContactUsPopupAnimationRightToLeft)

        // Show the popup window
        showAtLocation(
            activity.findViewById<View>(android.R.id.content),
            Gravity.BOTTOM,
            0,
            0
        )
    }
}
