/*
 * Ignores its Boolean argument and always calls nextScreen(false) on the fragment's post-purchase
 * view model.
 */
package drarefen

import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import com.app.tgtg.activities.postpurchase.phone.DrareFenFragment

class ViewModelFlagLambda(val fragment: DrareFenFragment) : (Boolean) -> Unit {
    override fun invoke(itd: Boolean) {
        val defaultFlag = DrareFenFragment.DEFAULT_VALUE
        fragment.postPurchaseViewModel.nextScreen(false)
    }
}
