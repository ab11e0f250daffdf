/*
 * When the observed value is true, calls the fragment's showDismissButton 2000 ms later on the
 * main thread. A false value does nothing, and every true value schedules another call.
 */
package app.purchase

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment

class DelayedShowObserver(private val fragment: PurchaseSuccessFragment) : Observer<Boolean> {
    
    override fun onChanged(it: Boolean) {
        if (it!!)
            Handler(Looper.getMainLooper())
                .postDelayed({ fragment.showDismissButton() }, 2000L)
    }
}
