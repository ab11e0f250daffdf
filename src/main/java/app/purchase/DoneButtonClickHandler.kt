/*
 * Asks the post-purchase view model for the next screen with false, exactly as the close, dismiss
 * and skip handlers do.
 */
package app.purchase

import android.view.View
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment

class DoneButtonClickHandler(
    private val fragment: PurchaseSuccessFragment
) : Function1<View, Unit> {

    override operator fun invoke(it: View) {
        PurchaseSuccessFragment.DEFAULT_VALUE
        fragment.postPurchaseViewModel.nextScreen(false)
    }
}
