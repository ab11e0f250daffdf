/*
 * Counts down silently, since onTick does nothing. When the time runs out it enables the
 * tap-to-collect button and wires its click to start collection, or to open the who-is-collecting
 * popup for charity orders. Unless the order's collection time has changed, it also fades out the
 * order image and store logo, then shows the divider and restores the images.
 */
package app.order

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.widget.Button
import androidx.core.view.isVisible
import app.ui.extensions.onClick
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order

class CollectionReadyTimer(millis: Long, private val activity: OrderActivity, private val order: Order) : CountDownTimer(millis, 1000)
{
    override fun onFinish() {
        activity.isCountdownActive = true
        (activity.findCachedViewById(R.id.tapToCollectBtn) as Button).isEnabled = true
        (activity.findCachedViewById(R.id.tapToCollectBtn) as Button).onClick {
             if(!activity.viewModel.isCharity()) {
                activity.activateCollection()
            }
            else {
                activity.showWhoIsCollectingPopup()
            }
        }
        if(!order.hasCollectionTimeChanged) {
            val screenHelper = activity.screenHelper
            val binding = screenHelper.binding
            // The fade sequence is skipped when the divider is already visible.
            if (!binding.bottomSheetDivider.isVisible) {
                binding.orderImage.animate().alpha(0f).setDuration(300L)
                binding.storeLogo.animate().alpha(0f).setDuration(300L)
                // The delays are multiples of the 300 ms fade: the divider appears at 600 ms and
                // the images are restored at 900 ms, both after the fade has ended.
                Handler(Looper.getMainLooper()).postDelayed({ screenHelper.showDivider() }, 2 * 300L)
                Handler(Looper.getMainLooper()).postDelayed({ screenHelper.restoreImages() }, 3 * 300L)
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // NOP
    }
}
