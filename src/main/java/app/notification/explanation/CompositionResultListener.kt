/*
 * Hands a loaded Lottie composition to the fragment's animation view and ignores a null result.
 */
package app.notification.explanation

import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieComposition

class CompositionResultListener(
    private val fragment: NotificationExplanationFragment
) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition?) {
        // Throws if the fragment's binding is already null when the result arrives.
        result?.let { fragment.binding!!.animationView.setComposition(it) }
    }
}
