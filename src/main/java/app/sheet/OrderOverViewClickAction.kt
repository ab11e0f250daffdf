/*
 * Handles a buy tap by disabling the fragment's buy button against repeat taps, then telling the
 * parent fragment. The parent must implement OrderOverViewListener, or the cast throws.
 */
package app.sheet

import android.view.View
import db.ManufactureOverviewFragment

class OrderOverViewClickAction(private val owner: ManufactureOverviewFragment): (View) -> Unit {
    override fun invoke(v: View) {
        v.apply {
            owner.binding.btnBuy.apply {
                isClickable = false
                isEnabled = false
            }
            (owner.parentFragment as ManufactureOverviewFragment.OrderOverViewListener).onBuyClicked()
        }
    }
}
