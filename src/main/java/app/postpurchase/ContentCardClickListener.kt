package app.postpurchase

import android.view.View
import app.discover2.OnboardingStep
import com.braze.models.cards.Card
import com.braze.ui.actions.UriAction

/**
 * Shared click listener: kind 0 advances the onboarding tooltip, any other kind forwards a content card click.
 */
class ContentCardClickListener(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val tooltip = first as OnboardingTooltipPopup
                val clickListener = second as OnboardingListener
                val step = third as OnboardingStep
                // The window is closed before onNext runs, so the next step can open its own
                // tooltip.
                tooltip.popupWindow?.dismiss()
                clickListener.onNext(step)
            }
            else -> {
                // The content card's own click: logged on the card, then its action runs.
                (second as Card).logClick()
                (third as UriAction).execute(view.context)
            }
        }
    }
}
