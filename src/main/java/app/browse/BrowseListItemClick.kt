/*
 * Handles a click on a browse list row: when the clicked adapter entry is a BrowseListItem, it
 * opens that entry's item from the fragment's activity, tagged with the "BROWSE" source and the
 * browse-list screen name.
 */
package app.browse

import android.view.View
import browse.BrowseListItem
import util.CoroutineUtils
import com.mikepenz.fastadapter.IItem as AdapterItem
import com.mikepenz.fastadapter.IAdapter as ListAdapter

class BrowseListItemClick(
    private val fragment: BrowseListFragment,
) : Function4<View, ListAdapter<*>, AdapterItem<*, *>, Int, Unit> {

    override fun invoke(
        view: View,
        adapter: ListAdapter<*>,
        listItem: AdapterItem<*, *>,
        position: Int,
    ) {
        // Any other entry type is ignored, so the click does nothing.
        if (listItem is BrowseListItem) {
            val activity = fragment.requireActivity()
            val itemId = listItem.item?.information?.itemId
            CoroutineUtils.openItem(activity,
                itemId!!,
                null,
                "BROWSE",
                screenName = "Screen_Browse_List",
            )
        }
    }
}
