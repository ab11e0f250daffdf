/*
 * One-shot global layout listener that checks the first and last children of the fragment's icon
 * row. If either reports no visible area, it empties the row and refills it with one IconView per
 * resource id in the set.
 */
package app.sheet

import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import db.ManufactureOverviewFragment
import java.util.HashSet

class IconRowLayoutListener(val layout: LinearLayout, val owner: ManufactureOverviewFragment, val icons: HashSet<Int>) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val metrics = DisplayMetrics()
        owner.requireActivity().windowManager.defaultDisplay.getMetrics(metrics)

        val firstIcon = Rect()
        val lastIcon = Rect()

        val firstView = owner.binding.iconLayout.getChildAt(0)
        val lastView = owner.binding.iconLayout.getChildAt(owner.binding.iconLayout.childCount - 1)

        // rebuild the row when the first or the last icon is not fully visible
        if (!firstView.getLocalVisibleRect(firstIcon) || !lastView.getLocalVisibleRect(lastIcon)) {
            owner.binding.iconLayout.removeAllViews()

            // Each icon is wrap-content with weight 1, so the icons share any leftover row width
            // equally. Iteration order of the HashSet decides their left-to-right order.
            icons.forEach { iconRes ->
                owner.binding.iconLayout.addView(IconView(iconRes, owner.requireActivity()).apply {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                })
            }
        }
    }
}
