/*
 * Click handler for search results that opens a tapped BrowseListItem with the BROWSE source and
 * the browse-list screen name; any other item type is ignored.
 */
package app.discover2

import com.mikepenz.fastadapter.IAdapter as ListAdapter
import android.view.View
import browse.BrowseListItem
import com.mikepenz.fastadapter.IItem as BaseItem
import kotlin.Unit
import kotlin.Function4
import kotlin.jvm.internal.Lambda
import util.CoroutineUtils

class SearchItemClickAction(private val searchFragment: SearchFragment) : Lambda<Unit>(4), Function4<View,
    ListAdapter<*>, BaseItem<*, *>, Int, Unit> {
    override fun invoke(p1: View, p2: ListAdapter<*>, item: BaseItem<*, *>, p4: Int) {
        if (item is BrowseListItem) {
            // The id is forced non-null, so a BrowseListItem without an item or id throws.
            CoroutineUtils.openItem(
                searchFragment.requireActivity(),
                item.item?.information?.itemId!!,
                null,
                "BROWSE",
                screenName = "Screen_Browse_List"
            )
        }
    }
}
