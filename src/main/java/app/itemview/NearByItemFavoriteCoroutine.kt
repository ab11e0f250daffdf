package app.itemview

import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Suspend lambda that runs inside a coroutine to handle nearby item favorite toggle
 * Called when user toggles favorite on a nearby item
 */
internal class NearByItemFavoriteCoroutine(private val activity: ItemViewActivity,
                                           private val item: Item) : suspend (CoroutineScope) -> Unit {

    /**
     * The passed scope is unused; the work runs in the view model's scope so it outlives this
     * coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.let {
            // Launch in the view model's scope
            it.viewModelScope.launch { it.itemAddedAsFavorite(item) }
        }
    }
}
