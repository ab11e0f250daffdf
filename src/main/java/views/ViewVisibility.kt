package views

import android.graphics.Rect
import android.view.View

/**
 * Whether at least half of the view's area is on screen (not clipped by its parents or the window).
 */
fun isViewAtLeastHalfVisible(view: View): Boolean {
    if (!view.isShown || view.width == 0 || view.height == 0) return false
    val visible = Rect()
    if (!view.getGlobalVisibleRect(visible)) return false
    return visible.width().toLong() * visible.height() * 2 >= view.width.toLong() * view.height
}
