/*
 * Completes a step transition after its animator ends, treating target according to mode. For the
 * checkout sheet, index becomes the current step and is reported to trackCheckoutScreen. For the
 * how-it-works activity, the fourth step's dotted animation, layout and number are shown, the
 * animating flag is cleared, index is stored, and a LayoutRevealListener is attached to the dotted
 * animation.
 */
package app.bottomsheet

import android.animation.Animator
import android.widget.LinearLayout
import android.widget.TextView
import app.howitworks.LayoutRevealListener
import app.util.ActionConsumer
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity

// Runs when a step animation ends: mode 0 records the new checkout step,
// any other mode reveals the fourth step of the how-it-works screen.
class StepAnimationListener(val index: Int, val mode: Int, val target: Any) : ActionConsumer<Animator> {
    override fun accept(animator: Animator) {
        when(mode) {
            0 -> {
                val t = target as EmbeddedCheckoutDialogFragment
                // The step is stored first, so the tracked screen is the new step and not the
                // previous one.
                t.currentStep = index
                t.viewModel.trackCheckoutScreen(t.currentStep)
            }
            else -> {
                val t = target as HowDoesItWorkActivity
                with(t) {
                    showStepViews(
                        findViewById<LottieAnimationView>(R.id.fourthStepDottedAnimation),
                        findViewById<LinearLayout>(R.id.fourthStepView),
                        findViewById<TextView>(R.id.fourthStepNumber)
                    )
                    isAnimating = false
                    currentStep = index
                    val dottedAnimationView = findViewById<LottieAnimationView>(R.id.fourthStepDottedAnimation)
                    // A global layout listener runs on later layout passes of the view tree, so
                    // the reveal happens after layout, not at once.
                    dottedAnimationView.viewTreeObserver.addOnGlobalLayoutListener(LayoutRevealListener(t, 0))

                }
            }
        }
    }
}
