/*
 * A non-blocking, priority 11 post-purchase step whose show does nothing and whose hide sets the
 * bottom navigation view to GONE.
 */
package app.postpurchase

import android.view.View
import app.databinding.MainActivityBinding

class ViewPopup : PostPurchaseStep() {

    /**
     * Compared against the priorities 1..11 when the series order is chosen.
     */
    override fun getPriority() = 11
    /**
     * Priority 11 is checked last in runPopupLoop2's scan of 1..11. After deactivate, this step is
     * never shown.
     */
    private var active = true
    override fun isActive() = active
    override fun isBlocking() = false

    override fun onShow(binding: MainActivityBinding) {

    }

    override fun onHide(binding: MainActivityBinding) {
        binding.bottomNavigationView.visibility = View.GONE
    }

    override fun deactivate() {
        active = false
    }
}
