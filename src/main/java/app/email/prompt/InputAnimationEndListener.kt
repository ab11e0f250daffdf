/*
 * Runs when the email input's scale animation ends. It schedules the Lottie animation to play
 * after 200 ms and the keyboard to show after 500 ms, then detaches its own listener.
 */
package app.email.prompt

import android.animation.Animator
import android.os.Handler
import app.databinding.PostPurchaseEmailPromptBinding
import app.ui.util.AnimatorCallbacks
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import app.util.ActionConsumer

internal class InputAnimationEndListener(
    private val fragment: EmailPromptFragment,
    private val binding: PostPurchaseEmailPromptBinding,
    private val inputAnimationListener: AnimatorCallbacks,
) : ActionConsumer<Any?> {
    override fun accept(animation: Any?) {
        // Throws ClassCastException if anything other than an Animator is passed.
        val inputAnimation = animation as Animator
        val handler = Handler()
        handler.postDelayed({ fragment.showKeyboard(binding) }, 500L)
        handler.postDelayed({ binding.animationView.playAnimation() }, 200L)
        inputAnimation.removeListener(inputAnimationListener)
    }
}
