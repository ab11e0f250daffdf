/*
 * Wraps the big share drawable's URI in the helper's Snapchat share intent and emits it through
 * the view model's shareIntentEvent.
 */
package app.purchase

import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SnapChatShare(
    private val viewModel: PurchaseSuccessViewModel
) {
    suspend fun CoroutineScope.share() {
        // A null shareHelper throws NullPointerException here, before anything is emitted.
        val imageUri = viewModel.shareHelper!!.getImageUri(R.drawable.gfx_meals_save_share_big)
        withContext(Dispatchers.Main) {
            viewModel.shareIntentEvent.emit(
                viewModel.shareHelper!!.getSnapChatShareIntent(imageUri)
            )
        }
    }
}
