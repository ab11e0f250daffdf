/*
 * When accept is called, whatever its value, both views fade to full opacity and move up by 10 dp
 * over 300 ms, starting together.
 */
package app.howitworks

import android.animation.Animator
import android.view.View
import app.ui.util.AnimatorCallbacks
import app.ui.util.dpToPx
import app.util.ActionConsumer

class ViewFadeAction(
    val primaryView: View,
    val secondaryView: View,
    val animationListener: Animator.AnimatorListener
) : ActionConsumer<Any?> {
    companion object {
        private const val DURATION = 300L
    }

    // Fades both views in and slides them up once the previous animation has finished
    override fun accept(value: Any?) {
        // translationYBy is relative, so each further call raises the views another 10 dp.
        primaryView.animate()
            .alpha(1f)
            .translationYBy(-(10.dpToPx.toFloat()))
            .setDuration(DURATION)
            .setListener(AnimatorCallbacks().apply {
                // Only the secondary view's animation reports to animationListener; the primary
                // view's end goes to this callback instead.
                endAction = FadeEndCallback()
            })

        secondaryView.animate()
            .alpha(1f)
            .translationYBy(-(10.dpToPx.toFloat()))
            .setDuration(DURATION)
            .setListener(animationListener)
    }
}
