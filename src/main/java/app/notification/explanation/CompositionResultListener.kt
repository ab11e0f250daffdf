package app.notification.explanation

import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import t6.c0_2
import t6.h_2

class CompositionResultListener(
    private val fragment: NotificationExplanationFragment
) : c0_2<h_2> {
    override fun onResult(result: h_2?) {
        // A null result is ignored, so the animation keeps whatever composition it already had.
        result?.let { fragment.binding!!.animationView.setComposition(it) }
    }
}
