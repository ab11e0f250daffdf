/*
 * Forwards every global layout pass to the how-it-works activity's checkNextStep, and both values
 * of mode lead to that call.
 */
package app.howitworks

import android.view.ViewTreeObserver

import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity

class LayoutRevealListener(
    val activity: HowDoesItWorkActivity,
    val mode: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (mode) {
            0 -> activity.checkNextStep()
            else -> activity.checkNextStep()
        }
    }
}
