/*
 * Builds the helper's story share intent from the big share drawable's URI and emits it through
 * the view model's shareIntentEvent.
 */
package app.purchase

import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InstagramStoryShare(
    private val viewModel: PurchaseSuccessViewModel
) {
    suspend fun CoroutineScope.share() {
        val imageUri = viewModel.shareHelper!!.getImageUri(R.drawable.gfx_meals_save_share_big)
        // Only the emit switches to the main dispatcher. The image URI lookup above runs on
        // whichever dispatcher called share.
        withContext(Dispatchers.Main) {
            viewModel.shareIntentEvent.emit(
                viewModel.shareHelper!!.getInstagramStoryShareIntent(imageUri)
            )
        }
    }
}
