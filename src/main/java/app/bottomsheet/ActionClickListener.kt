/*
 * Forwards a click, after the SafeClickListener base handling runs, to the checkout fragment's buy
 * handler.
 */
package app.bottomsheet

import android.view.View
import listeners.SafeClickListener

class ActionClickListener(private val fragment: EmbeddedCheckoutDialogFragment) : SafeClickListener(null) {

    override fun onClick(v: View) {
        super.onClick(v)
        fragment.onBuyClicked()
    }
}
