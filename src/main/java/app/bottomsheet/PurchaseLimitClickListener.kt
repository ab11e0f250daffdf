/*
 * Type 0 returns the checkout sheet to step 1. Any other type raises the selected quantity by one,
 * stopping at the item's per-user purchase limit.
 */
package app.bottomsheet

import android.view.View
import com.app.tgtg.R

class PurchaseLimitClickListener(
	private val fragment: EmbeddedCheckoutDialogFragment,
	private val type: Int,
) : View.OnClickListener {

	override fun onClick(view: View?) {
		when (type) {
			0 -> {
				fragment.showStep(1)
			}
			else -> {
				// A missing item or limit counts as 0. With a limit of 3, quantity 3 shows the
				// max-amount text filled with 3, while quantity 2 becomes 3.
				if (fragment.getSelectedQuantity() == fragment.viewModel.item?.userPurchaseLimit ?: 0) {
					fragment.binding!!.purchaseLimitText.text =
						fragment.resources.getString(R.string.checkout_view_max_amount_per_costumer).format(fragment.viewModel.item?.userPurchaseLimit ?: 0)
					fragment.binding!!.purchaseLimitText.visibility = View.VISIBLE
				} else {
					fragment.updateQuantity(fragment.getSelectedQuantity() + 1)
				}
			}
		}
	}
}
