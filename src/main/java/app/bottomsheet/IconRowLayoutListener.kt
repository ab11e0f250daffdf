/*
 * One-shot global layout listener that checks whether the checkout fragment's icon row overflows
 * its width and, if so, refills it with evenly weighted icons. On its first callback it
 * unregisters itself, reads the first and last child of the binding's icon row, and rebuilds the
 * row from iconResIds when either of them is not visible.
 */
package app.bottomsheet

import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import app.sheet.IconView

class IconRowLayoutListener(layout: LinearLayout,
                            fragment: EmbeddedCheckoutDialogFragment,
                            val iconResIds: HashSet<Int>) : ViewTreeObserver.OnGlobalLayoutListener {

    val layout: View = layout

    private val host = fragment

    override fun onGlobalLayout() {
        // Removed first so that the rebuild below, which causes another layout pass, does not run
        // this listener again.
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val displayMetrics = DisplayMetrics()
        host.requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val bounds1 = Rect()
        val bounds2 = Rect()
        val upperChild = host.binding!!.iconRow.getChildAt(0)
        // Needs at least one icon in the row; with a single icon both lookups return the same
        // view.
        val lowerChild = host.binding!!.iconRow.getChildAt(host.binding!!.iconRow.childCount - 1)
        // When the first or last icon is clipped, rebuild the row so the icons share the width evenly
        if (!upperChild.getLocalVisibleRect(bounds1) || !lowerChild.getLocalVisibleRect(bounds2)) {
            host.binding!!.iconRow.removeAllViews()
            // Icons are added in HashSet iteration order, which need not match the order the ids
            // were inserted.
            for (resId in iconResIds) {
                val iconView = IconView(iconRes = resId, context = host.requireActivity())
                // Width wrap_content with weight 1 gives each icon an equal share of the spare
                // width; with four icons, each gets a quarter of it.
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                iconView.layoutParams = layoutParams
                host.binding!!.iconRow.addView(iconView)
            }
        }
    }
}
