/*
 * Base view type that holds an optional list of store items.
 */
package app.browse

import android.content.Context
import com.app.tgtg.model.remote.item.response.Item

abstract class BaseStoreItemView(context: Context) : ItemViewGroup(context) {
    open var item: List<Item>? = null
}
