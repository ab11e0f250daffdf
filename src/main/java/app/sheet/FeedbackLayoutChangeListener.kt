/*
 * One-shot layout listener: on the first layout change of its view, it detaches itself and resets
 * the feedback button to the NONE rating.
 */
package app.sheet

import android.view.View
import com.app.tgtg.customview.UserFeedbackButton
import com.app.tgtg.model.remote.feedback.FeedbackRating

class FeedbackLayoutChangeListener(private val button: UserFeedbackButton) : View.OnLayoutChangeListener {

    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, leftWas: Int, topWas: Int, rightWas: Int, bottomWas: Int) {
        view.removeOnLayoutChangeListener(this)
        button.setupViews(FeedbackRating.NONE)
    }
}
