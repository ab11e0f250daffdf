/*
 * A LinearLayout that keeps views found by id in a map, so repeated lookups skip the tree search.
 * It also clamps the height measure spec to maxHeight before the normal measure pass whenever
 * maxHeight is positive.
 */
package app.sheet

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import kotlin.math.min

class CachedViewLinearLayout(context: Context) : LinearLayout(context) {

    private val viewCache = mutableMapOf<Int, View>()
    var maxHeight: Int = 0


    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T {
        var view = viewCache[id]
        // Only non-null results are stored, so a missing id is searched again on every call. A
        // cached view stays in the map even if it is later removed from the layout.
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var h = heightMeasureSpec
        // A value of zero or less turns the cap off. UNSPECIFIED becomes AT_MOST maxHeight, so an
        // unbounded parent still cannot exceed it. For example, AT_MOST 800 with maxHeight 500
        // becomes AT_MOST 500.
        if (maxHeight > 0) {
            val hSize = View.MeasureSpec.getSize(h)
            val hMode = View.MeasureSpec.getMode(h)
            when (hMode) {
                View.MeasureSpec.AT_MOST ->
                    h = View.MeasureSpec.makeMeasureSpec(min(hSize, maxHeight), View.MeasureSpec.AT_MOST)
                View.MeasureSpec.UNSPECIFIED ->
                    h = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
                View.MeasureSpec.EXACTLY ->
                    h = View.MeasureSpec.makeMeasureSpec(min(hSize, maxHeight), View.MeasureSpec.EXACTLY)
            }
        }
        super.onMeasure(widthMeasureSpec, h)
    }
}
