/*
 * Handles a store tap in the discover list. When the store has an id, it opens
 * StorePreviewBottomSheet (imported as StoreDetailDialog) with the row's section title and
 * subtitle, an IO-dispatcher scope and the screen name Screen_Discover.
 */
package app.discover2

import discover.StoreAdapter
import com.app.tgtg.model.remote.item.StoreInformation
import app.storeview.handlers.StorePreviewBottomSheet as StoreDetailDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.Unit

class StoreItemClickAction(val fragment: DiscoverFragment) : Function2<StoreInformation, StoreAdapter, Unit> {

    override fun invoke(item: StoreInformation, subItemAdapter: StoreAdapter) {
        val sectionTitle: String? = subItemAdapter.sectionTitle
        val sectionSubtitle: String? = subItemAdapter.sectionSubtitle
        if (item.store_id != null) {
            val activity = fragment.requireActivity()
            // The section title must be non-null whenever store_id is set, or !! throws
            // NullPointerException.
            StoreDetailDialog(activity, sectionTitle!!, item, CoroutineScope(Dispatchers.IO), sectionSubtitle, "Screen_Discover").show()
        }
    }
}
