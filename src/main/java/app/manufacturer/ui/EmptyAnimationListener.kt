/*
 * An animation callback that does nothing, for events that need no handling.
 */
package app.manufacturer.ui

import android.view.animation.Animation

object EmptyAnimationListener : (Animation) -> Unit {
    override fun invoke(animation: Animation) = Unit
}
