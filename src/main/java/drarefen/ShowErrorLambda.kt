/*
 * Shows any throwable as an error through ViewUtils, using the fragment's context. requireContext
 * throws if the fragment is not attached.
 */
package drarefen

import com.app.tgtg.activities.postpurchase.phone.DrareFenFragment
import app.ui.util.ViewUtils

class ShowErrorLambda(val fragment: DrareFenFragment) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ViewUtils.showError(fragment.requireContext(), throwable)
    }
}
