/*
 * Shows the fragment's confettiPlayer anchored at the root layout when the observed value is true,
 * and dismisses it when false. The binding's !! throws if a true value arrives after the view is
 * gone.
 */
package app.purchase

import androidx.lifecycle.Observer
import app.sheet.LoadingPopup
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment

class LoadingObserver(
    private val fragment: PurchaseSuccessFragment
) : Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        if (it) {
            PurchaseSuccessFragment.DEFAULT_VALUE
            fragment.confettiPlayer.showAtView(fragment.binding!!.rootLayout)
        } else {
            PurchaseSuccessFragment.DEFAULT_VALUE
            fragment.confettiPlayer.dismissPopup()
        }
    }
}
