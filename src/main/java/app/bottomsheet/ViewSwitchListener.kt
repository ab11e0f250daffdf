/*
 * When the current view's exit animation ends, it hides that view and fades the next one in over
 * 200 ms while keeping the sheet expanded. When the fade ends, the delay value is recorded as the
 * checkout step.
 */
package app.bottomsheet

import android.animation.Animator
import android.view.View
import app.ui.util.AnimatorCallbacks
import app.util.ActionConsumer
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ViewSwitchListener(
    val currentView: View,
    val nextView: View,
    val fragment: EmbeddedCheckoutDialogFragment,
    val delay: Int) : ActionConsumer<Animator> {
    override fun accept(animator: Animator) {
        currentView.visibility = View.GONE
        // Opacity is zeroed before the view is made visible, so the view cannot appear at full
        // opacity before the fade starts.
        nextView.alpha = 0f
        nextView.visibility = View.VISIBLE
        fragment.bottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED

        nextView
            .animate()
            .alpha(1f)
            .setDuration(200L).setListener(
                AnimatorCallbacks().apply { endAction = StepAnimationListener(delay, 0, fragment) }
            )
            .start()
    }
}
