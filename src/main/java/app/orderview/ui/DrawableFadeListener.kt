/*
 * Puts a new drawable into the bottom sheet's icon and fades the icon to full opacity when called;
 * the argument must be an Animator, or the cast throws.
 */
package app.orderview.ui

import android.animation.Animator
import android.graphics.drawable.Drawable
import app.databinding.OrderBottomSheetBinding
import app.util.ActionConsumer

class DrawableFadeListener(
    private val binding: OrderBottomSheetBinding,
    private val drawable: Drawable
) : ActionConsumer<Any> {

    override fun accept(it: Any) {
        val animator = it as Animator
        with(binding) {
            icon.apply {
                setImageDrawable(drawable)
                animate().alpha(1f)
            }
        }
    }
}
