/*
 * Base LinearLayout for item-page modules, giving each one a mutable, nullable Item to read its
 * content from.
 */
package app.itemview.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.app.tgtg.model.remote.item.response.Item

abstract class BaseModuleView(
    context: Context,
    attributeSet: AttributeSet?,
) : LinearLayout(context, attributeSet) {
    var item: Item? = null
}
