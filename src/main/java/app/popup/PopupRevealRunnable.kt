package app.popup

import android.view.View
import android.view.animation.LinearInterpolator
import app.databinding.MainActivityBinding
import app.postpurchase.ReceiptsPickupStep
import app.settings.AppSettings
import kotlin.jvm.internal.Ref

/**
 * Reveals the post-purchase banner of the main screen once its delay has run out (kind 1, the
 * receipts step): the banner slides and fades in, and while the step is active the popup box and
 * its triangle move down into place and the popup's button fades in. Runs its view work on the
 * main thread, as it is scheduled on a background executor.
 */
class PopupRevealRunnable(
    private val kind: Int,
    private val binding: MainActivityBinding,
    private val step: ReceiptsPickupStep,
    private val showTooltip: Ref.BooleanRef,
) : Runnable {

    override fun run() {
        binding.root.post { reveal() }
    }

    private fun reveal() {
        val banner = binding.alertBanner
        banner.visibility = View.VISIBLE
        banner.clearAnimation()

        val popup = binding.postPurchasePopup
        val active = step.isActive()
        val targets = ArrayList<View>().apply { add(banner) }
        if (active) {
            targets.add(popup.svPopupBox)
            targets.add(popup.ivTriangle)
        }
        for (view in targets) {
            view.animate().translationY(0f).setInterpolator(LinearInterpolator())
                .setDuration(400L).start()
        }

        val alphaViews = ArrayList<View>().apply { add(banner) }
        // The popup's button only fades in while no tooltip is showing.
        if (active && binding.tooltipContainer.visibility != View.VISIBLE) {
            alphaViews.add(popup.primaryButton)
        }
        for (view in alphaViews) {
            view.animate().alpha(1f).setInterpolator(LinearInterpolator())
                .setDuration(400L).start()
        }

        // The tooltip content counts as seen once revealed while the step is active, so the
        // steps that read this user's flag do not show it again.
        if (active && showTooltip.element) {
            AppSettings.usersettings.edit()
                .putBoolean(AppSettings.keyPrefix() + "_voucherToolTipHasBeenSeen", true).apply()
        }
    }
}
