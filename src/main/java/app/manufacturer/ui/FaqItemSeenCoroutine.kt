/*
 * Decides, after a 300 ms settle delay, whether one FAQ entry on the item details screen counts as
 * seen, and records its event id in the activity's visibleItems. All state lives on the activity:
 * requestedIndices holds indices with a check in progress, and loadedIndex keeps the highest
 * confirmed index. FaqItemSeenCoroutine wraps the function as a suspend function of a
 * CoroutineScope.
 */
package app.manufacturer.ui

import app.logging.AppLogger
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.manufacturer.ItemDetailsFaqItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun markFaqItemSeen(
    faqItems: List<ItemDetailsFaqItem>,
    index: Int,
    activity: ManufacturerItemDetailsActivity
) {
    val item = faqItems[index]
    // Entries that are already recorded, or that are not near the bottom of the viewport, are
    // skipped without a delay.
    if (activity.visibleItems.contains(item.eventId) || !activity.isItemNearViewportBottom(index)) return

    if (!activity.requestedIndices.contains(index)) {
        activity.requestedIndices.add(index)
    }

    // Waits so that an entry scrolled past quickly is not counted; the position is checked again
    // below.
    delay(300L)

    // Check still near bottom after delay
    if (activity.isItemNearViewportBottom(index)) {
        // Seeing the last holder ends FAQ prefetching: allPagesLoaded stops
        // ManufacturerMotionListener, and the scroll and transition listeners are removed.
        if (index == activity.itemHolders.size - 1) {
            AppLogger.log("Setting all FAQ items seen")
            activity.allPagesLoaded = true
            activity.binding.motionLayout.viewTreeObserver
                .removeOnScrollChangedListener(activity.postCollapseListener)
            activity.binding.motionLayout.setTransitionListener(null)
        }

        if (index > activity.loadedIndex) {
            activity.loadedIndex = index
        }

        // Only a non-empty event id that is not yet recorded is added, so entries without an id
        // never count as seen.
        if (!faqItems.isEmpty() && faqItems.size > index) {
            if (!faqItems[index].eventId.isNullOrEmpty() && !activity.visibleItems.contains(
                    faqItems[index].eventId
                )
            ) {
                AppLogger.log("adding seen index: $index")
                faqItems[index].eventId?.let { activity.visibleItems.add(it) }
            }
        }
    }

    // Runs on every path past the first check, including when the entry has left the viewport.
    activity.requestedIndices.remove(index)
}

/**
 * The coroutine the details screen launches for one FAQ entry: [markFaqItemSeen].
 */
class FaqItemSeenCoroutine(
    private val faqItems: List<ItemDetailsFaqItem>,
    private val index: Int,
    private val activity: ManufacturerItemDetailsActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        markFaqItemSeen(faqItems, index, activity)
    }
}
