package app.sheet

import android.view.View
import db.ManufactureOverviewFragment
import listeners.SafeClickListener

class OverviewClickListener(private val owner: ManufactureOverviewFragment) : SafeClickListener(null) {
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View) {
        // The base listener runs first; its checks come before the button is disabled.
        super.onClick(v)
        val button = owner.binding.btnBuy
        // The buy button is disabled before the callback so a second tap cannot place the order
        // twice.
        button.isClickable = false
        button.isEnabled = false
        (owner.parentFragment as ManufactureOverviewFragment.OrderOverViewListener).onBuyClicked()
    }
}
