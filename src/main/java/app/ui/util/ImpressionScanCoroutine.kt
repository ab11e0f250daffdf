/*
 * Walks the rows a LinearLayoutManager currently shows and runs the impression check for each item
 * that has an id, each in its own child coroutine. Any resulting event is passed to the callback.
 * Because the work runs inside coroutineScope, the call returns only after every launched check
 * has finished. The row's index fills the position along the layout's orientation, and the
 * caller's value fills the other one.
 */
package app.ui.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ImpressionContextType
import app.analytics.ImpressionEvent
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun scanImpressions(
    layoutManager: LinearLayoutManager,
    itemsList: List<Item>,
    helper: ImpressionHelper?,
    pageName: String,
    impressionSource: ImpressionContextType,
    horizontalPosition: Int,
    verticalPosition: Int,
    emitImpressionEvent: (ImpressionEvent) -> Unit
) = coroutineScope {
    val firstPosition = layoutManager.findFirstVisibleItemPosition()
    // Clamped so the loop never indexes past the list. A last visible row of 12 with 10 items
    // gives 9, and an empty list gives -1.
    val lastPosition = minOf(layoutManager.findLastVisibleItemPosition(), itemsList.size - 1)
    // -1 means no visible row. Any of these cases leaves nothing to scan.
    if (firstPosition == -1 || lastPosition == -1 || firstPosition > lastPosition) {
        return@coroutineScope
    }
    // Each visible item is checked in its own coroutine, so their 300 ms delays run side by side.
    for (currentPosition in firstPosition..lastPosition) {
        val itemInAdapter = itemsList[currentPosition]
        val itemViewInRecycler = itemInAdapter?.information
        val id = itemViewInRecycler?.itemId
        // Skips items without information or id, and positions whose view the manager cannot
        // return.
        if (itemViewInRecycler != null && id != null) {
            layoutManager.findViewByPosition(currentPosition)?.let { view ->
                launch {
                    // The visibility checks and the delay run on Dispatchers.Default. withContext
                    // then returns to the launching context, so the callback runs there.
                    withContext(Dispatchers.Default) {
                        // For a horizontal list at index 4 with verticalPosition 2, the check
                        // receives horizontal 4 and vertical 2.
                        checkImpression(
                            helper,
                            id,
                            view,
                            itemInAdapter,
                            impressionSource,
                            pageName,
                            if (layoutManager.orientation == RecyclerView.HORIZONTAL) currentPosition else horizontalPosition,
                            if (layoutManager.orientation == RecyclerView.VERTICAL) currentPosition else verticalPosition
                        )
                    }?.let { emitImpressionEvent(it) }
                }
            }
        }
    }
}
