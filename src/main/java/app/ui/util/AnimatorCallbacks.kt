package app.ui.util

import android.animation.Animator
import androidx.core.util.Consumer

/**
 * [Animator.AnimatorListener] implementation which exposes each listener event as a nullable property.
 *
 */
public class AnimatorCallbacks(
  public var startAction: Consumer<Animator>? = null,
  public var endAction: Consumer<in Animator>? = null,
  public val repeatAction: Consumer<Animator>? = null,
  public val cancelAction: Consumer<Animator>? = null
) : Animator.AnimatorListener {
    /**
     * The end action under the name the step screens set it by.
     */
    public var onEnd: Consumer<in Animator>?
        get() = endAction
        set(value) {
            endAction = value
        }

  /**
   * Runs onEnd once the animation ends, after startAction when the animation starts.
   */
  public constructor(startAction: Consumer<Animator>? = null, onEnd: () -> Unit) :
    this(startAction, Consumer<Animator> { onEnd() })

    override fun onAnimationStart(animator: Animator) {
        startAction?.accept(animator)
    }

    /**
     * Clearing endAction makes it run at most once even if the animator is restarted with this
     * listener still attached.
     */
    override fun onAnimationEnd(animator: Animator) {
        endAction?.accept(animator)
        endAction = null
    }

    override fun onAnimationRepeat(animator: Animator) {
        repeatAction?.accept(animator)
    }

    /**
     * Cancel does not clear endAction; the framework normally follows cancel with end, so both may
     * run.
     */
    override fun onAnimationCancel(animator: Animator) {
        cancelAction?.accept(animator)
    }
}
