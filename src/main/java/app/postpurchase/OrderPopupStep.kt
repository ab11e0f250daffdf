/*
 * A non-blocking post-purchase step with priority 1 that holds one Order. Showing it does nothing,
 * and hiding it dismisses popupWindow if that has been assigned and is currently showing. The step
 * stays active until deactivate sets its flag false.
 */
package app.postpurchase

import android.widget.PopupWindow
import app.databinding.MainActivityBinding
import com.app.tgtg.model.remote.Order

class OrderPopupStep(val order: Order) : PostPurchaseStep() {

    var popupWindow: PopupWindow? = null
    private val priority: Int = 1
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
