package app.main.jobs

import com.app.tgtg.activities.main.MainActivityViewModel

class DeliveryTooltipUpdate(
    private val model: MainActivityViewModel,
    private val itemIds: List<String>
) {
    suspend fun run() {
        // Failures are only logged through zp.a_2.a; nothing is retried and the caller is not
        // told.
        model.repository.updateNewDeliveryItemsTooltipShown(itemIds).onFailure { error ->
            zp.a_2.a.d(error)
        }
    }
}
