package app.order

import android.view.ViewTreeObserver
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.OrderRedeemer

/**
 * Waits for the revealed redeem slider to be laid out, then grows the bottom sheet's peek height
 * by the slider's height so it shows in the collapsed sheet. Runs once.
 */
class ItemLoadCoroutine(
    private val redeemer: OrderRedeemer,
    private val activity: OrderActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (redeemer.height == 0) return
        redeemer.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val currentPeek = activity.bottomsheetBehavior.peekHeight
        activity.animatePeekHeight(currentPeek, currentPeek + redeemer.height)
    }
}
