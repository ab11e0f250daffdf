/*
 * Steps the onboarding back. It dismisses the tooltip's window if one is set, then reports
 * onPrevious with its stored step, leaving the container visible.
 */
package app.postpurchase

import android.view.View
import app.discover2.OnboardingStep

class TooltipDismissClickListener(
    private val tooltip: OnboardingTooltipPopup,
    private val clickListener: OnboardingListener,
    private val step: OnboardingStep
) : View.OnClickListener {
    override fun onClick(view: View) {
        tooltip.popupWindow?.dismiss()
        clickListener.onPrevious(step)
    }
}
