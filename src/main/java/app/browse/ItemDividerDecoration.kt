package app.browse

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A custom divider item decoration for the recycler view.
 * The dividers start and end at the parent's horizontal padding.
 */
class ItemDividerDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {
    /**
     * onDrawOver runs after the children are drawn, so each divider sits on top of item content.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val dividerLeft: Int = parent.paddingLeft
        val dividerRight: Int = parent.width - parent.paddingRight

        // With fewer than two attached children the range below is empty and nothing is drawn.
        val childCount = parent.childCount
        // Do not draw the divider for last item
        for (i in 0..childCount - 2) {
            val child: View = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            // The divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height.
            val dividerTop: Int = child.bottom + params.bottomMargin
            val dividerBottom: Int = dividerTop + divider.intrinsicHeight

            divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
            divider.draw(canvas)

        }
    }

}
