package app.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ViewUtils

class ItemSpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView, state: RecyclerView.State,
    ) {
        // The offsets from super are the starting point, and only middle items are reset below.
        super.getItemOffsets(outRect, view, parent, state)

        val totalItems = state.itemCount
        val position = parent.getChildAdapterPosition(view)

        // A view with no adapter position, such as one being removed, keeps the offsets super set.
        if (position == RecyclerView.NO_POSITION) return

        // Space left on each side of an item of width 336; applied to the outer edges of the first and last items.
        val displayWidth = context.resources.displayMetrics.widthPixels
        val itemDecorationDestroyViewContainerWidth: Int = ViewUtils.dpToPx(336)
        val itemWidthSum = displayWidth - itemDecorationDestroyViewContainerWidth
        // For example, if dpToPx(336) gives 882 on a display 1080 pixels wide, each side gets 99.
        val spaceWidth = itemWidthSum / 2

        // The totalItems check stops an empty list from matching position -1.
        if (position == 0 || (totalItems > 0 && position == totalItems - 1)) {
            // First and last items get side spacing on their outer edge
            if (position == 0) outRect.left = spaceWidth
            if (position == totalItems - 1) outRect.right = spaceWidth
        } else {
            // No padding for other items
            outRect.set(0, 0, 0, 0)
        }

    }
}
