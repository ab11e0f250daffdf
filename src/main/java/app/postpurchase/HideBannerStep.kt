/*
 * A non-blocking post-purchase step with priority 10 that leaves the screen unchanged when shown
 * and, when hidden, removes the alert banner from the layout by setting it GONE. It stays active
 * until deactivated.
 */
package app.postpurchase

import android.view.View
import app.databinding.MainActivityBinding

class HideBannerStep : PostPurchaseStep() {
    private val priority: Int = 10
    private var active: Boolean = true

    override fun onShow(binding: MainActivityBinding) {}

    override fun onHide(binding: MainActivityBinding) {
        val bannerLayout = binding.alertBanner
        bannerLayout.visibility = View.GONE
    }

    override fun getPriority(): Int = priority

    override fun isActive(): Boolean = active

    override fun isBlocking(): Boolean = false

    override fun deactivate() {
        active = false
    }
}
