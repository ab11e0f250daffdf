package app.ui.util

import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.ImpressionContextType
import app.analytics.ImpressionEvent
import com.app.tgtg.model.remote.item.response.Item

/**
 * The visible rows of a list given one entry per adapter position (null for a row that is not an
 * item), each impression handed to onImpression.
 */
fun ImpressionHelper.trackVisibleItems(
    items: List<Item?>,
    layoutManager: LinearLayoutManager,
    contextType: ImpressionContextType,
    onImpression: (ImpressionEvent) -> Unit
) = trackImpressions(items, layoutManager, contextType, logImpressions = onImpression)
