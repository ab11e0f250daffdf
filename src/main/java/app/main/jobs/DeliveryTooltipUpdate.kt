package app.main.jobs

import com.app.tgtg.activities.main.MainActivityViewModel
import timber.log.Timber

class DeliveryTooltipUpdate(
    private val model: MainActivityViewModel,
    private val itemIds: List<String>
) {
    suspend fun run() {
        // Failures are only logged through Timber; nothing is retried and the caller is not
        // told.
        model.userRepository.updateNewDeliveryItemsTooltipShown(itemIds).onFailure { error ->
            Timber.d(error)
        }
    }
}
