/*
 * When invoked, it refreshes the button state, starts a background request for similar items and
 * runs the item view's entrance animations. The request is built from the current filter, user id,
 * fetched location and stored distance, and it asks for ten in-stock items. Its result drives
 * loadingLiveData, similarItemsLiveData and hasSuggestion. The animations slide the item image up
 * into place, fade the overlay to 40% and the dim view out, and fade the status label out before
 * ItemViewActionConsumer kind 0 restyles it and fades it back in.
 */
package app.itemview

import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.lifecycle.viewModelScope
import app.ui.util.PriceFormatter
import app.ui.util.AnimatorCallbacks
import app.ui.util.isSoldOut
import app.settings.AppSettings
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import kotlinx.coroutines.launch

internal class ItemViewEntranceAnimation(
    private val activity: ItemViewActivity
) : (Animation) -> Unit {
    override fun invoke(animation: Animation) {
        with(activity) {
            bindButtonState()
            val viewModel = viewModel
            viewModel.apply {
                viewModelScope.launch {
                    // The loading flag is cleared whether the request succeeds, fails or throws an
                    // Exception.
                    loadingLiveData.value = true
                    try {
                        val builder = ListItemRequest.Builder()
                            .setFilter(filtersRepository.currentFilter)
                            .setUserId(userRepository.userData.userId!!)
                            .setLocation(locationManager.fetchLocation())
                            .setPageSize(10)
                        // For example, a stored distance of 10 is sent as 6.21371 when imperial
                        // units are used.
                        val radius = AppSettings.getDistance()
                        // The radius is converted from kilometres to miles when miles are used
                        val request = builder
                            .setRadius(if (PriceFormatter.usesImperialUnits()) radius * 0.621371 else radius)
                            .setWithStockOnly(true)
                            .apply {
                                // The item's id is set whenever the item is known, sold out or
                                // with its window closed; a null item skips it.
                                if (item.value != null) {
                                    savedStateHandle.get<String>("item_id")?.let { setSoldOutItemId(it) }
                                }
                            }.build()
                        itemRepository.getItemListAsync(request)
                            .onSuccess {
                                loadingLiveData.value = false
                                similarItemsLiveData.postValue(it.items)
                                hasSuggestion = it.items.isNotEmpty()
                            }.onFailure {
                                loadingLiveData.value = false
                            }
                    } catch (t: Exception) {
                        loadingLiveData.value = false
                    }
                }
            }
            with(binding) {
                // The image starts 1.5 image heights below its place, so a 200 px tall image
                // slides from 300 px to 0 over one second; fillAfter keeps it at the end position.
                val h = itemImage.height * 1.5
                val animation = TranslateAnimation(
                    0f,
                    0f,
                    h.toFloat(),
                    0f
                ).apply {
                    duration = 1000
                    fillAfter = true
                }
                itemImage.startAnimation(animation)
                overlay.animate().alpha(0.40f).setDuration(1000).start()
                dimView.animate().alpha(0.0f).setDuration(1000).start()
                statusLabel.animate().alpha(0f).setDuration(500).setListener(
                    AnimatorCallbacks().apply {
                        endAction = ItemViewActionConsumer(0, activity)
                    }
                ).start()
                dimView.animate().alpha(0f).setDuration(1000).start()
                val text = getText(R.string.store_item_label_window_closed)
                btnPositive.text = text
            }
        }
    }
}
