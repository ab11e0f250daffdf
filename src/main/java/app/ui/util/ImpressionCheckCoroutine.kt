/*
 * Decides whether one item's view counts as an impression. The view must be at least half visible,
 * its id must not yet be in the helper's items, and it must still be half visible after 300 ms.
 * The helper then builds the event; otherwise the result is null.
 */
package app.ui.util

import android.view.View
import app.analytics.ImpressionContextType
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.delay
import views.isViewAtLeastHalfVisible

internal suspend fun checkImpression(
    helper: ImpressionHelper?,
    itemId: String,
    view: View,
    item: Item,
    impressionSource: ImpressionContextType,
    pageName: String,
    horizontalPosition: Int,
    verticalPosition: Int
) = if (
    !helper!!.items.containsKey(itemId) &&
    isViewAtLeastHalfVisible(view)
) {
    // The id is recorded before the delay, so a later check of the same id returns null.
    helper.items[itemId] = item
    delay(300L)
    // Only counted as an impression if the view is still visible after the delay
    if (isViewAtLeastHalfVisible(view)) {
        helper.buildEvent(
            item,
            impressionSource,
            pageName,
            horizontalPosition,
            verticalPosition
        )
    } else {
        // Dropping the id lets the item be checked again once it becomes visible.
        helper.items.remove(itemId)
        null
    }
} else {
    null
}
