/*
 * Runnable whose mode picks both the target and the action. Mode 0 flags a cancel request on the
 * checkout sheet and cancels the order, mode 1 may hide the discover search view, and any other
 * mode writes the flag to a ToggleTarget.
 */
package app.bottomsheet

import android.view.View
import app.discover2.DiscoverFragment
import toggle.ToggleTarget

class CheckoutRunnable(val flag: Boolean, val mode: Int, val target: Any) : Runnable {

    constructor(target: DiscoverFragment, flag: Boolean) : this(flag, 1, target)

    override fun run() {
        when(mode) {
            0 -> {
                val t = target as EmbeddedCheckoutDialogFragment
                t.cancelRequested = flag
                t.viewModel.cancelOrder()
            }
            1 -> {
                val t = target as DiscoverFragment
                // When the flag is true, the search view's visibility is left unchanged.
                if (!flag) {
                    t.binding?.searchBottomView?.visibility = View.GONE
                }
            }
            else -> {
                val t = target as ToggleTarget
                t.value = flag
            }
        }
    }
}
