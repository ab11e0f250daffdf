/*
 * Runs when an input animation ends. It makes the password and email inputs focusable again,
 * queues the keyboard and the loading animation on the main thread, and unregisters its own
 * animator listener.
 */
package drarefen

import android.animation.Animator
import android.os.Handler
import android.os.Looper
import app.util.ActionConsumer
import com.app.tgtg.activities.postpurchase.phone.DrareFenFragment
import app.databinding.LoginFormBinding
import app.ui.util.AnimatorCallbacks

/**
 * Makes the inputs focusable again, schedules the follow-up actions and detaches the animation listener.
 */
class InputAnimationEndConsumer(
    val binding: LoginFormBinding,
    val listener: AnimatorCallbacks,
    val fragment: DrareFenFragment
) : ActionConsumer<Any?> {
    override fun accept(animation: Any?) {
        // The argument must be an Animator, or the cast throws.
        val animator = animation as Animator
        val defaultFlag = DrareFenFragment.DEFAULT_VALUE
        binding.passwordInput.apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }
        binding.emailInput.apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }
        val handler = Handler(Looper.getMainLooper())
        // Both delays count from this moment, so the loading animation starts at 200 ms, before
        // the keyboard appears at 500 ms, despite the order of posting.
        handler.postDelayed({ fragment.showKeyboard(binding) }, 500)
        handler.postDelayed({ binding.loadingAnimation.playAnimation() }, 200)
        // Removing the listener stops later runs of the same animator from calling this again.
        animator.removeListener(listener)
    }
}
