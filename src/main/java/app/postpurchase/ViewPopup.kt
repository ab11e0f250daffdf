package app.postpurchase

import android.view.View
import app.databinding.MainActivityBinding

class ViewPopup : PopupItem() {

    /**
     * Compared against the values of d_2._values() when the series order is chosen.
     */
    override val priority = 11
    override var active = true
    override val blocking = false

    override fun onShow(binding: MainActivityBinding) {

    }

    override fun onHide(binding: MainActivityBinding) {
        // Hiding this popup also hides the bottom bar.
        binding.menu.bottomBarView.visibility = View.GONE
    }

    override fun deactivate() {
        active = false
    }
}
