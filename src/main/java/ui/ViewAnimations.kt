package ui

import android.view.View

/**
 * Fades the view in (visible true) or out and then gone; a view already in the asked state is left
 * alone.
 */
fun View.goneAnimate(visible: Boolean) {
    if (visible) {
        animate().cancel()
        if (visibility == View.VISIBLE && alpha == 1f) return
        if (visibility != View.VISIBLE) alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(300L).start()
    } else {
        if (visibility == View.GONE) return
        animate().alpha(0f).setDuration(300L).withEndAction {
            visibility = View.GONE
            alpha = 1f
        }.start()
    }
}
