/*
 * Runnable posted for the order screen that animates the dim view and the tap-to-collect view.
 * Mode 0 hides the tap-to-collect view behind a 150 ms dim fade, and any other mode fades it in
 * over 250 ms while the dim view fades out.
 */
package app.order

import androidx.core.util.Consumer
import android.view.View
import android.widget.LinearLayout
import app.ui.util.AnimatorCallbacks
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

class OrderFadeRunnable(private val orderActivity: OrderActivity, private val mode: Int) : Runnable {
    override fun run() {
        // mode 0: fade out the dim view, then hide tapToCollectView
        // other modes: show tapToCollectView and fade out the dim view
        when(mode) {
            0 -> {
                orderActivity.binding.dimView.animate().alpha(0f).setDuration(150L)
                    .setListener(AnimatorCallbacks().apply {
                        // The view becomes INVISIBLE only in the animator's end callback, so it
                        // stays on screen until the dim fade has finished.
                        endAction = Consumer {
                            (orderActivity.findCachedViewById(R.id.tapToCollectView) as LinearLayout).visibility =
                                View.INVISIBLE
                        }
                    })
                    .start()
            }
            else -> {
                (orderActivity.findCachedViewById(R.id.tapToCollectView) as LinearLayout).apply {
                    // Alpha is reset before the view is made visible so it does not flash at full
                    // opacity before the fade-in starts.
                    alpha = 0f
                    visibility = View.VISIBLE
                    animate().alpha(1f).setDuration(250L).start()
                }
                // A listener with an empty end action replaces whatever listener the dim view's
                // animator still holds, so a mode 0 hide action does not run again here.
                orderActivity.binding.dimView.animate().alpha(0f).setDuration(150L)
                    .setListener(AnimatorCallbacks().apply { endAction = Consumer {  } })
                    .start()

            }
        }
    }
}
