/*
 * Forwards every scroll change in the observed view tree to the how-it-works activity's
 * checkNextStep.
 */
package app.howitworks

import android.view.ViewTreeObserver

import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity

class ScrollChangeListener(val activity: HowDoesItWorkActivity) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        activity.checkNextStep()
    }
}
