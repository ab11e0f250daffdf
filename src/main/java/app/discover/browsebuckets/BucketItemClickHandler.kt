/*
 * Handles taps on bucket list rows, and only while the network is available; otherwise it shows a
 * short connection-error toast. A BrowseListItem with an item id opens that item through
 * CoroutineUtils.openItem, and a StoreListItem with a store opens a store preview sheet. Any other
 * row type, or a row missing its id or store, is ignored.
 */
package app.discover.browsebuckets

import android.view.View
import android.widget.Toast
import adapter.ListAdapter
import browse.BrowseListItem
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import app.storeview.handlers.StorePreviewBottomSheet as StoreDetailDialog
import kotlinx.coroutines.Dispatchers
import adapter.BaseItem as ListItem
import util.CoroutineUtils
import app.ui.util.ViewUtils
import kotlinx.coroutines.CoroutineScope

class BucketItemClickHandler(
    private val activity: BrowseBucketActivity
) : (View?, ListAdapter, ListItem?, Int) -> Unit {

    override fun invoke(
        view: View?,
        adapter: ListAdapter,
        item: ListItem?,
        position: Int
    ) {
        if (ViewUtils.isNetworkAvailable(activity)) {
            when (item) {
                is BrowseListItem -> {
                    // Only the id is forwarded; openItem receives null for the item itself.
                    val itemId = item.item?.information?.itemId
                    if (itemId != null) {
                        // Falls back to DISCOVER when the activity has no entry source.
                        val enterFrom = activity.enterFrom?: "DISCOVER"
                        CoroutineUtils.openItem(
                            activity = activity,
                            itemId = itemId,
                            item = null,
                            enterFrom = enterFrom,
                            screenName = "Screen_Discover_Bucket",
                            fillerType = activity.fillerType
                        )
                    }
                }
                is StoreListItem -> {
                    val store = item.store
                    if (store != null) {
                        // Each tap builds a new sheet with a fresh IO-dispatcher scope created
                        // here rather than one owned by the activity.
                        StoreDetailDialog(
                            activity = activity,
                            source = activity.displayType,
                            store = store,
                            scope = CoroutineScope(Dispatchers.IO),
                            sourceTag = "Screen_Discover_Bucket"
                        ).show()
                    }
                }
            }
        } else {
            Toast.makeText(activity, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, Toast.LENGTH_SHORT).show()
        }
    }
}
