/*
 * A non-blocking, priority 7 post-purchase step for one onboarding tooltip. Showing it does
 * nothing, and hiding it dismisses its window and hides the tooltip container.
 */
package app.postpurchase

import android.view.View
import android.widget.PopupWindow
import app.databinding.MainActivityBinding
import app.discover2.OnboardingStep

class OnboardingTooltipPopup(
    val step: OnboardingStep,
    val anchorView: View
) : PostPurchaseStep() {

    override fun getPriority() = 7
    private var active = true
    override fun isActive() = active
    override fun isBlocking() = false

    var popupWindow: PopupWindow? = null

    override fun onShow(binding: MainActivityBinding) {}

    override fun onHide(binding: MainActivityBinding) {
        popupWindow?.dismiss()
        binding.onboardingTooltipContainer.visibility = View.GONE
    }

    /**
     * This only clears the active flag. Because the step is non-blocking, runPopupLoop2 never
     * shows it after this call.
     */
    override fun deactivate() {
        active = false
    }
}
