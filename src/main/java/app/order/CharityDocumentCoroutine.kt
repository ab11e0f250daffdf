/*
 * Runs the charity document URL lookup on the Default dispatcher and returns its result, which may
 * be null.
 */
package app.order

import com.app.tgtg.activities.orderview.OrderViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun OrderViewModel.charityDocumentCoroutine(orderId: String): String? =
    withContext(Dispatchers.Default) { charityDocumentUrlCoroutine(orderId) }
