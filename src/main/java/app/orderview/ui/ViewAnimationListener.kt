/*
 * Runs the step that follows an animation, with kind choosing between two screens. For kind 0 it
 * restyles the order bottom sheet's title, sets its text and fades it in. For any other kind it
 * fades in the login form's controls, caps the loading animation and starts the options
 * container's animation. It then detaches the given callbacks from the animator that delivered the
 * call.
 */
package app.orderview.ui

import android.animation.Animator
import app.ui.util.AnimatorCallbacks
import app.databinding.LoginFormBinding
import app.databinding.OrderBottomSheetBinding
import drarefen.InputAnimationEndConsumer
import androidx.core.widget.TextViewCompat as TextAppearanceUtils
import app.util.ActionConsumer
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.phone.DrareFenFragment
import com.app.tgtg.model.remote.order.OrderState

/**
 * kind sets the types of first, second and third. With 0 they are OrderBottomSheetBinding,
 * OrderState and String; otherwise LoginFormBinding, AnimatorCallbacks and DrareFenFragment. t
 * must be an Animator. Mismatched arguments throw ClassCastException.
 */
class ViewAnimationListener(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any
) : ActionConsumer<Any?> {

    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                (first as OrderBottomSheetBinding).run {
                    val state = second as OrderState
                    val string = third as String
                    val animator = t as Animator
                    // An unredeemed order's title gets the red bold style; every other state gets
                    // black bold.
                    val orGreen = if (state == OrderState.UNREDEEMED) R.style.Body1_Bold_Red else R.style.Body1_Bold_Black
                    // The style and text are set before the title fades in, so the new look
                    // appears as it becomes visible.
                    with(title) {
                        TextAppearanceUtils.setTextAppearance(this, orGreen)
                        text = string
                        animate().alpha(1f)
                    }
                }
            }
            else -> {
                (first as LoginFormBinding).run {
                    val titleAnimationListener = second as AnimatorCallbacks
                    val drareFenFragment = third as DrareFenFragment
                    val animator = t as Animator
                    // Submit, back and hint each fade in over 800 ms after an 800 ms delay.
                    submitButton.animate().alpha(1f).setDuration(800).setStartDelay(800).start()
                    backButton.animate().alpha(1f).setDuration(800).setStartDelay(800).start()
                    hintText.animate().alpha(1f).setDuration(800).setStartDelay(800).start()
                    // Limits the loading animation to half of its progress.
                    loadingAnimation.setMaxProgress(.5f)

                    // One callbacks object is the listener of the container's scale animation and
                    // is also handed, with the binding and the fragment, to that animation's end
                    // consumer.
                    with(AnimatorCallbacks()) callbacks@{
                        with(optionsContainer) {
                            // The options container fades in over 200 ms after a 200 ms delay.
                            animate().alpha(1f).setDuration(200).setStartDelay(200).start()
                            animate().scaleX(1f).setDuration(400).apply {
                                endAction = InputAnimationEndConsumer(
                                    this@run,
                                    this@callbacks,
                                    drareFenFragment as DrareFenFragment
                                )
                            }.setListener(this@callbacks).start()
                        }
                    }
                    // Removes the passed callbacks from the animator that delivered this call, so
                    // that animator no longer reports to them.
                    animator.removeListener(titleAnimationListener)
                }
            }
        }
    }
}
