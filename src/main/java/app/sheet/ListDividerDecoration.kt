package app.sheet

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/**
 * noun. A divider line used to separate similar objects in a list or other collection. <br></br>
 * adjective. Tending to separate or divide something.
 */
class ListDividerDecoration(private val inset: Int, context: Context) : RecyclerView.ItemDecoration() {

    private val divider: Drawable

    /**
     * Creates a new divider decoration.
     *
     * @param context Context to be used to extract the app theme's divider drawable.
     * @param inset The left and right insets (in px) to apply to divider.
     */
    init {
        val styledAttributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        // Throws if the theme defines no listDivider drawable.
        divider = styledAttributes.getDrawable(0)!!
        // Recycled at once since only the drawable is kept.
        styledAttributes.recycle()
    }

    /**
     * The first divider is drawn at the top of the list, then one below each visible child, so n
     * children give n + 1 lines.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView) {
        // Insets are applied on both sides within the padding, e.g. width 400, padding 16, inset 8
        // gives 24 to 368.
        val left = parent.paddingLeft + inset
        val right = parent.width - parent.paddingRight - inset
        divider.setBounds(left, 0, right, divider.intrinsicHeight)
        divider.draw(canvas)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The bottom margin is included so the line sits below the child's margin rather than
            // over it.
            val top = child.bottom + params.bottomMargin
            divider.setBounds(left, top, right, top + divider.intrinsicHeight)
            divider.draw(canvas)
        }
    }
}
