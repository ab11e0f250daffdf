/*
 * Drives the slide-to-redeem control: dragging fades the slider label, and letting go past 95
 * redeems, while any lower release snaps the slider back.
 */
package app.order

import android.widget.SeekBar
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderRedeemer
import com.app.tgtg.activities.orderview.OrderSwiper

class SlideProgressListener(private val redeemer: OrderRedeemer) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(s: SeekBar, p: Int, isFromUser: Boolean) {
        val lbl: TextView = redeemer.findViewById<TextView>(R.id.sliderText)!!
        // The label fades twice as fast as the progress rises: 25 gives alpha 0.5 and 50 gives 0.
        lbl.setAlpha(1f - p.toFloat() / 100 * 2)
    }

    override fun onStartTrackingTouch(s: SeekBar) {
    }

    override fun onStopTrackingTouch(s: SeekBar) {
        val seekProgress = s.getProgress()
        // A release at 96 or more calls onRedeem; 95 or below resets the slider to 0.
        if (seekProgress > 95) {
            redeemer.redeemListener?.onRedeem()
        } else {
            val redeemProgressView: OrderSwiper = redeemer.findViewById<OrderSwiper>(R.id.slideCollect)!!
            redeemProgressView.setProgress(0)
        }
    }
}
