/*
 * Wraps each share intent it receives in a system chooser and starts it for a result, which comes
 * back to the fragment with request code 123.
 */
package app.purchase

import android.content.Intent
import androidx.lifecycle.Observer
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment

class ShareIntentObserver(
    private val fragment: PurchaseSuccessFragment
) : Observer<Intent> {
    override fun onChanged(intent: Intent) {
        fragment.startActivityForResult(
            Intent.createChooser(intent, ""),
            123
        )
    }
}
