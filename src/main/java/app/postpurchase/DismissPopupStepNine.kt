/*
 * A non-blocking post-purchase step with fixed priority 9 that also carries a dismissable flag set
 * at construction. Showing does nothing, and hiding dismisses popupWindow only if it is set and
 * showing. It stays active until deactivate.
 */
package app.postpurchase

import android.widget.PopupWindow
import app.databinding.MainActivityBinding

class DismissPopupStepNine(val dismissable: Boolean) : PostPurchaseStep() {

    var popupWindow: PopupWindow? = null
    private val priority: Int = 9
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
