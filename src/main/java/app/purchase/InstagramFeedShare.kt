/*
 * Emits the helper's feed share intent, built around the small share drawable's URI, through the
 * view model's shareIntentEvent.
 */
package app.purchase

import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InstagramFeedShare(
    private val viewModel: PurchaseSuccessViewModel
) {
    /**
     * As a member extension, share can only be called with both an instance and a CoroutineScope
     * in scope. If shareHelper is null, it throws NullPointerException.
     */
    suspend fun CoroutineScope.share() {
        val imageUri = viewModel.shareHelper!!.getImageUri(R.drawable.gfx_meals_save_share_small)
        withContext(Dispatchers.Main) {
            viewModel.shareIntentEvent.emit(
                viewModel.shareHelper!!.getInstagramFeedShareIntent(imageUri)
            )
        }
    }
}
