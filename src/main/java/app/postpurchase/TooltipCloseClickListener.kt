/*
 * Closes the onboarding tooltip fully. It hides the tooltip container, dismisses the tooltip's
 * window if one is set, and then tells the listener onDismiss.
 */
package app.postpurchase

import android.view.View
import app.databinding.MainActivityBinding

class TooltipCloseClickListener(
    private val tooltip: OnboardingTooltipPopup,
    private val mainViewBinding: MainActivityBinding,
    private val clickListener: OnboardingListener,
) : View.OnClickListener {
    override fun onClick(view: View) {
        mainViewBinding.onboardingTooltipContainer.visibility = View.GONE
        tooltip.popupWindow?.dismiss()
        clickListener.onDismiss()
    }
}
