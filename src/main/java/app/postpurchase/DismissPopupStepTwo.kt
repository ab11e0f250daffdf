/*
 * A non-blocking post-purchase step with fixed priority 2. Its onShow leaves the screen alone, and
 * onHide dismisses popupWindow if one has been assigned and is currently showing. It remains
 * active until deactivate.
 */
package app.postpurchase

import android.widget.PopupWindow
import app.databinding.MainActivityBinding

class DismissPopupStepTwo : PostPurchaseStep() {

    var popupWindow: PopupWindow? = null
    private val priority: Int = 2
    private var active: Boolean = true

    override fun onShow(binding: MainActivityBinding) {}

    override fun onHide(binding: MainActivityBinding) {
        popupWindow?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    override fun getPriority(): Int = priority

    override fun isActive(): Boolean = active

    override fun isBlocking(): Boolean = false

    override fun deactivate() {
        active = false
    }
}
