package app.howitworks

import android.animation.Animator
import androidx.core.util.Consumer

/**
 * End action of a step's first fading view: the step goes on from the second view's end, so this
 * one only takes the end event.
 */
class FadeEndCallback : Consumer<Animator> {
    override fun accept(animator: Animator) = Unit
}
