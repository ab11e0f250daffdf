package drawablestate

import android.graphics.drawable.Drawable

/** The state of a drawable load that a handler passes on to its target. */
sealed class DrawableState

/** The load has started; [placeholder] is shown meanwhile. */
class Loading(val placeholder: Drawable?) : DrawableState()

/** The load failed; [errorDrawable] is shown instead. */
class Failed(private val error: Drawable?) : DrawableState() {
    fun errorDrawable(): Drawable? = error
}
