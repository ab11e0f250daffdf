/*
 * A non-blocking, priority 3 post-purchase step for one order. Its popup window is assigned from
 * outside and is dismissed when the step is hidden.
 */
package app.postpurchase

import android.widget.PopupWindow
import app.databinding.MainActivityBinding
import com.app.tgtg.model.remote.Order

class OrderItemHolder(val order: Order) : PostPurchaseStep() {

    override fun getPriority() = 3
    private var active = true
    override fun isActive() = active
    override fun isBlocking() = false




    var popupWindow: PopupWindow? = null

    override fun onShow(binding: MainActivityBinding) {}

    override fun onHide(binding: MainActivityBinding) {

        // Only a window that exists and is still showing gets dismissed. A null window or one that
        // is already closed is left as it is.
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
    }

    override fun deactivate() {
        active = false
    }

}
