package app.ui.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ImpressionContextType
import app.analytics.ImpressionEvent
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.Dispatchers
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
) {
    val firstPosition = layoutManager.findFirstVisibleItemPosition()
    // Clamped to the list size in case the layout shows more positions than itemsList holds; an
    // empty list gives -1 and returns.
    val lastPosition = minOf(layoutManager.findLastVisibleItemPosition(), itemsList.size - 1)
    if (firstPosition == -1 || lastPosition == -1 || firstPosition > lastPosition) {
        return
    }
    // Items are checked one after another, so each visible item adds its own 300 ms delay to the
    // scan.
    for (currentPosition in firstPosition..lastPosition) {
        val itemInAdapter = itemsList[currentPosition]
        val itemViewInRecycler = itemInAdapter?.information
        val id = itemViewInRecycler?.itemId
        if (itemViewInRecycler != null && id != null) {
            layoutManager.findViewByPosition(currentPosition)?.let { view ->
                withContext(Dispatchers.Default) {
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
                }
            }?.let { emitImpressionEvent(it) }
        }
    }
}
