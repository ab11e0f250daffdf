package app.ui.util

import android.view.animation.Animation

/**
 * [Animation.AnimationListener] implementation which exposes each listener event as a nullable property.
 *
 */
public class AnimationCallbacks(
  public val startAction: ((Animation) -> Unit)? = null,
  public var endAction: ((Animation) -> Unit)? = null,
  public val repeatAction: ((Animation) -> Unit)? = null
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        startAction?.invoke(animation)
    }

    /**
     * The end action is dropped after one call, so a listener reused for another animation will
     * not repeat it; start and repeat actions persist.
     */
    override fun onAnimationEnd(animation: Animation) {
        endAction?.invoke(animation)
        endAction = null
    }

    override fun onAnimationRepeat(animation: Animation) {
        repeatAction?.invoke(animation)
    }

    /** Start and end actions given under the listener's own method names. */
    constructor(
        onAnimationStart: (Animation) -> Unit,
        onAnimationEnd: (Animation) -> Unit,
    ) : this(startAction = onAnimationStart, endAction = onAnimationEnd)
}
