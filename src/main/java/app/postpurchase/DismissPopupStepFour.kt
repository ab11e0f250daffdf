/*
 * A non-blocking post-purchase step with fixed priority 4. onShow does nothing, while onHide
 * dismisses popupWindow when it has been assigned and is still showing. The step stays active
 * until deactivate clears its flag.
 */
package app.postpurchase

import android.widget.PopupWindow
import app.databinding.MainActivityBinding

class DismissPopupStepFour : PostPurchaseStep() {

    var popupWindow: PopupWindow? = null
    private val priority: Int = 4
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
