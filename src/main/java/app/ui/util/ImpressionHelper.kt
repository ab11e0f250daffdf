/*
 * Builds item impression events and works out which rows of a list are on screen so they can be
 * reported. All work runs in the helper's own scope on the main thread. trackImpressions walks the
 * layout manager's visible positions and hands each visible item and its view to checkImpression
 * on a background dispatcher. Any event that comes back goes to the caller's callback on the main
 * thread. launchTracking hands similar inputs to scanImpressions instead, and the public items map
 * is shared state that removeVisibleItem deletes from.
 */
package app.ui.util

import app.analytics.ImpressionContextType
import app.analytics.ImpressionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.tabdiscover.model.buckets.NearbyItemBucket
import com.app.tgtg.model.remote.item.response.Item
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImpressionHelper : CoroutineScope {
    /**
     * Delegates to the private scope, so every launch in this class starts on Dispatchers.Main.
     * Because of the SupervisorJob, a failing top-level launch does not cancel the scope or the
     * other launches.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope: CoroutineScope = CoroutineScope(
        Dispatchers.Main + SupervisorJob()
    )

    /**
     * A concurrent map, so entries can be changed from more than one thread at once; the helper
     * itself is passed to checkImpression while running on Dispatchers.Default.
     */
    val items = ConcurrentHashMap<String, Item>()

    /**
     * Forgets an item counted as seen, so it is counted again the next time it shows.
     */
    fun removeVisibleItem(key: String) {
        items.remove(key)
    }
    /**
     * The impression of an item shown on its own screen; requestId is the deeplink that opened it.
     */
    fun createImpression(item: Item, context: ImpressionContextType, requestId: String?): ImpressionEvent =
        buildEvent(item = item, contextType = context, filterName = requestId)

    /**
     * Stamps the event with the current time in both UTC and local formats and copies stock,
     * picture ids and store name from the item. itemId must be set or the !! throws. currentIndex
     * becomes the horizontal position and numberOfItems the vertical one.
     */
    fun buildEvent(
        item: Item,
        contextType: ImpressionContextType,
        tracking: String? = null,
        currentIndex: Int = 0,
        numberOfItems: Int = 0,
        filterName: String? = null
    ): ImpressionEvent = ImpressionEvent(
        sessionId = "",
        timeStampUtc = PickupTimeFormatter.timestampUTCFormat.get()!!.format(Date()),
        timeStampLocal = PickupTimeFormatter.timestampLocalFormat.get()!!.format(Date()),
        itemId = item.information.itemId!!,
        contextType = contextType,
        itemStock = item.itemsAvailable,
        discoverBucketId = tracking,
        itemPositionHorizontal = currentIndex,
        itemPositionVertical = numberOfItems,
        coverPictureId = item.information.coverPicture.pictureId,
        logoPictureId = item.information.logoPicture.pictureId,
        deeplinkId = filterName,
        platform = "Android",
        version = "23.4.3",
        storeName = item.store.storeNameAndBranch
    )

    fun launchTracking(
        itemList: ArrayList<Item>,
        layoutManager: LinearLayoutManager,
        contextType: ImpressionContextType,
        tracking: String? = null,
        numberOfItems: Int = 0,
        onVisibleItemIds: (ImpressionEvent) -> Unit
    ) {
        // Runs on the main dispatcher with the horizontal position fixed at 0 and the vertical
        // position set to numberOfItems; a null tracking becomes an empty page name.
        launch(
            block = {
                scanImpressions(
                layoutManager = layoutManager,
                itemsList = itemList,
                helper = this@ImpressionHelper,
                pageName = tracking ?: "",
                impressionSource = contextType,
                horizontalPosition = 0,
                verticalPosition = numberOfItems,
                emitImpressionEvent = onVisibleItemIds
            )
            }
        )

    }

    /**
     * Tracks the visible rows of a list that holds more than items: a row that is no item stands
     * as null, so the positions stay those of the adapter and the layout manager.
     */
    fun <T : Item> trackImpressions(
        items: List<T?>,
        layoutManager: LinearLayoutManager,
        contextType: ImpressionContextType,
        tracking: String? = null,
        numberOfItems: Int = 0,
        logImpressions: (ImpressionEvent) -> Unit
    ) {
        launch {
            // findFirstVisibleItemPosition returns -1 when no row is laid out, which the check
            // below turns into an early return.
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            // Clamps to the list's last index, because the layout can show more rows than this
            // list holds. For example, visible rows 2..7 over 5 items give 2..4, and an empty list
            // gives -1 and returns below.
            val lastPosition = minOf(layoutManager.findLastVisibleItemPosition(), items.size - 1)
            if (firstPosition == -1 || firstPosition > lastPosition) {
                return@launch
            }
            for (currentPosition in firstPosition..lastPosition) {
                // Skips rows that are not items, items with no id and rows whose view the layout
                // manager does not hold, so only rows that can be checked are passed on.
                val item = items[currentPosition] ?: continue
                val id = item.information.itemId ?: continue
                val view = layoutManager.findViewByPosition(currentPosition) ?: continue
                // Each row gets its own child coroutine, so rows are checked concurrently. The
                // check runs on Dispatchers.Default, and the callback then runs back on the main
                // dispatcher, only when the event is non-null.
                launch {
                    withContext(Dispatchers.Default) {
                        // In a vertical list, row 3 is passed as horizontal 0 and vertical 3. In a
                        // horizontal carousel with numberOfItems 2, card 4 is passed as horizontal
                        // 4 and vertical 2.
                        checkImpression(
                            this@ImpressionHelper,
                            id,
                            view,
                            item,
                            contextType,
                            tracking ?: "",
                            if (layoutManager.orientation == RecyclerView.HORIZONTAL) currentPosition else 0,
                            if (layoutManager.orientation == RecyclerView.VERTICAL) currentPosition else numberOfItems
                        )
                    }?.let { logImpressions(it) }
                }
            }
        }
    }

    /**
     * Tracks the discover carousels shown as single item cards; other rows stand as null.
     */
    fun trackImpressions(
        carouselBuckets: List<NearbyItemBucket?>,
        layoutManager: LinearLayoutManager,
        type: ImpressionContextType,
        callback: (ImpressionEvent) -> Unit
    ) {
        // Maps each bucket to its item, using null for null buckets, so indexes stay aligned with
        // the adapter; tracking is left null and numberOfItems 0.
        trackImpressions(carouselBuckets.map { it?.item }, layoutManager, type, logImpressions = callback)
    }
}
