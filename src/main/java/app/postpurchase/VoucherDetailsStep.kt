/*
 * A blocking post-purchase step with priority 6 for a list of vouchers, active only while the
 * current user has not yet seen the voucher tooltip. The seen flag is read once, at construction,
 * from per-user settings under the user id plus a fixed suffix, the same key ReceiptsPickupStep
 * reads. Showing hides the tooltip container, fades and slides the popup box and triangle up
 * before setting them GONE, and hides the alert banner; hiding sets the popup root GONE.
 */
package app.postpurchase

import android.view.View
import android.view.animation.AccelerateInterpolator
import app.databinding.MainActivityBinding
import app.logging.AppLogger
import app.settings.AppSettings as SettingsStore
import app.ui.util.AnimatorCallbacks
import com.app.tgtg.model.remote.voucher.Voucher

class VoucherDetailsStep(val voucherDetailsList: List<Voucher>) : PostPurchaseStep() {
    private val priority: Int = 6
    private val blocking: Boolean = true
    private var active: Boolean

    init {
        val userSettings = SettingsStore.usersettings

        if (SettingsStore.currentUserId == null) {
            SettingsStore.currentUserId = SettingsStore.settings.getString("currentUserId", null)
        }

        // With no stored user id the key begins with null, so every such user shares one flag.
        val userSettingsKey = SettingsStore.currentUserId + "_voucherToolTipHasBeenSeen"

        val showPopup =
            !userSettings.getBoolean(
                userSettingsKey, false
            )

        active = showPopup
    }

    override fun onShow(binding: MainActivityBinding) {
        val tooltipContainer = binding.tooltipContainer
        tooltipContainer.visibility = View.GONE

        val menu = binding.postPurchasePopup

        val iconContainer = menu.ivTriangle

        val itemContainer = menu.svPopupBox

        arrayOf(itemContainer, iconContainer).forEach { item ->
            item.clearAnimation()
            item.animate()
                .alpha(0.0f)
                .translationY(-binding.alertBanner.height / 2f)
                .setDuration(300)
                .setInterpolator(AccelerateInterpolator())
                .setListener(AnimatorCallbacks(null, ViewVisibilityListener(item, 1)))
                .start()
        }

        val alertBanner = binding.alertBanner
        alertBanner.visibility = View.GONE
    }

    override fun onHide(binding: MainActivityBinding) {
        AppLogger.debug("deletePopup()")
        val menu = binding.postPurchasePopup
        menu.rootView.visibility = View.GONE
    }

    override fun getPriority(): Int = priority

    override fun isActive(): Boolean = active

    override fun isBlocking(): Boolean = blocking

    override fun deactivate() {
        active = false
    }
}
