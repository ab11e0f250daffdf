/*
 * Base for the discover cards: it holds the bound item, a favourite callback and the container
 * view whose width is set. applyCarouselWidth computes one card width from the display size and
 * density the first time it runs, then stores it in the companion. Every later call, on any
 * instance, reuses that stored width.
 */
package discover

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.parcel.ParameterEquality
import app.ui.util.ViewUtils
import kotlin.math.abs

abstract class DiscoverItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Shared by all instances; -1 means the width has not been computed yet.
         */
        private var cachedWidth = -1
    }

    var itemContainer: View? = null

    var favoriteOnClickLister: (() -> Unit)? = null

    open var item: ParameterEquality? = null

    open fun applyCarouselWidth() {
        // the view's context resolved to its hosting activity
        val activity = FragmentComponentManager.findActivity(context) as Activity
        val c = itemContainer
        // itemContainer must be set before this call, or the !! throws.
        val lp = c!!.layoutParams

        lp.width = if(cachedWidth != -1)
            cachedWidth
        else{

            val base = ViewUtils.dpToPx(250)

            // Index i holds the candidate width for i + 2 cards; the array keeps its values across
            // the recursive calls.
            var cards = intArrayOf(base, base, base, base, base)

            // adjusts the widths for 2 to 6 cards until one of them fills the target width within 5px
            fun calculate(numberOfWithExtended: Double): Int {
                cards.forEachIndexed { index, i ->
                    val calc = i.toDouble() * (index + 2)

                    // Example with the base at 700px and a target of 1944: the three-card entry
                    // drops by 1 each pass and returns 649 after 51 passes, because 3 × 649 = 1947
                    // is within 5. Earlier indexes are checked first in each pass.
                    if(abs(calc - numberOfWithExtended) < 5.0) {
                        return i
                    }
                    else if(calc < numberOfWithExtended){
                        cards[index] = i + 1
                    }
                    else {
                        cards[index] = i -1
                    }
                }
                return calculate(numberOfWithExtended)
            }

            val size = Point()

            activity.windowManager.defaultDisplay.getSize(size)

            // For example, a 1080px-wide display at 440 dpi gives a target of 1080 × 1.4 = 1512.
            val adjustedDisplayWidth = size.x * when {
                activity.resources.displayMetrics.densityDpi >= 420 -> 1.4 // super high res
                activity.resources.displayMetrics.densityDpi <= 360 -> 1.25 // lowest
                else -> 1.35
            }

            val w = calculate(adjustedDisplayWidth)

            cachedWidth = w
            w
        }

        c.layoutParams = lp
    }
}
