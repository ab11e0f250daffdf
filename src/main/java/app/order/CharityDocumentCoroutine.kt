package app.order

import com.app.tgtg.activities.orderview.OrderViewModel
import gn.p0_2
import kotlinx.coroutines.withContext

suspend fun OrderViewModel.charityDocumentCoroutine(orderId: String): String? =
    withContext(p0_2.a) { charityDocumentUrlCoroutine(orderId) }
