/*
 * Click listener on the checkout sheet: mode 0 calls showStep(1), and any other mode calls
 * selectDonationTier(3).
 */
package app.bottomsheet

import android.view.View

class ExpandCollapseClickListener(val sheet: EmbeddedCheckoutDialogFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(mode) {
            0 -> sheet.showStep(1)
            else -> sheet.selectDonationTier(3)
        }
    }
}
