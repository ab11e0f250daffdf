/*
 * Inflates the empty-favourite layout, then sets its container before applyCarouselWidth, which
 * needs itemContainer to be non-null.
 */
package discover

import android.content.Context
import android.util.AttributeSet
import com.app.tgtg.R

class EmptyFavoriteView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : DiscoverItemView(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.discover_empty_favorite_view, this)
        itemContainer = findViewById(R.id.clContainer)
        applyCarouselWidth()
    }

}
