/*
 * Deletes the locally stored order whose receipt id matches the given order id.
 */
package contactus

import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsViewModel

suspend fun ContactUsViewModel.removeLocalOrderAction(orderId: String) =
    orderRepository.orderDao.deleteByReceiptId(orderId)
