/*
 * Smooth scroller that brings a target view to the center of the list's visible box, then shifts
 * it by a fixed pixel offset.
 */
package app.discover2

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class CenterSmoothScroller(
    private val offset: Int,
    context: Context,
) : LinearSmoothScroller(context) {

    // Centers the view inside the box, shifted by the offset.
    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int,
    ): Int {
        // Box center minus view center, both using truncating integer division. For example, box
        // 0..1000 and view 100..300 give 500 - 200 = 300, and an offset of 20 makes 320.
        val initial =
            boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)

        return initial + offset
    }
}
