package app.sheet

import android.view.View

/**
 * Disables the buy button before notifying the parent, so repeated taps do not trigger a second
 * purchase.
 */
class OrderOverViewClickAction(private val owner: OrderOverviewFragment): (View) -> Unit {
    override fun invoke(v: View) {
        v.apply {
            owner.binding.titleBinding.buyButton.apply {
                isClickable = false
                isEnabled = false
            }
            (owner.parentFragment as OrderOverviewFragment.OrderOverviewListener).onBuyClicked()
        }
    }
}
