/*
 * Runs when the email prompt's title animation ends and starts the next entrance stage. The
 * explanation text and both buttons fade in over 800 ms after an 800 ms delay. The input field
 * fades in and scales to full width, and the end of its animation is chained to
 * InputAnimationEndListener. Finally, the title listener is removed.
 */
package app.email.prompt

import android.animation.Animator
import android.view.ViewPropertyAnimator
import app.databinding.PostPurchaseEmailPromptBinding
import app.ui.util.AnimatorCallbacks
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import app.util.ActionConsumer

internal class TitleAnimationEndListener(
    private val fragment: EmailPromptFragment,
    private val binding: PostPurchaseEmailPromptBinding,
    private val titleAnimationListener: AnimatorCallbacks,
) : ActionConsumer<Any?> {
    override fun accept(animation: Any?) {
        val titleAnimation = animation as Animator
        binding.emailExplaination.animate().alpha(1.0f).setDuration(800L).setStartDelay(800L).start()
        binding.saveEmailButton.animate().alpha(1.0f).setDuration(800L).setStartDelay(800L).start()
        binding.skipButton.animate().alpha(1.0f).setDuration(800L).setStartDelay(800L).start()
        // Caps Lottie playback so it stops at the composition's midpoint.
        binding.animationView.setMaxProgress(0.5f)
        val inputAnimationListener = AnimatorCallbacks()
        val inputLayout = binding.emailEditTextView
        // animate() returns the view's single ViewPropertyAnimator, so the 200 ms start delay set
        // here also applies to the scale animation below.
        inputLayout.animate().alpha(1.0f).setDuration(200L).setStartDelay(200L).start()
        val inputAnimator: ViewPropertyAnimator = inputLayout.animate().scaleX(1.0f).setDuration(400L)
        // The listener receives a reference to itself so its end action can detach it from the
        // animator.
        inputAnimationListener.endAction = InputAnimationEndListener(fragment, binding, inputAnimationListener)
        inputAnimator.setListener(inputAnimationListener).start()
        titleAnimation.removeListener(titleAnimationListener)
    }
}
