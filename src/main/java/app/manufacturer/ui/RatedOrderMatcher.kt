/*
 * Matches a stored rateable order to the survey row at index by order id. It reads
 * fragment.ratingItems on every call, so that row must exist while the matcher is in use.
 */
package app.manufacturer.ui

import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrder

class RatedOrderMatcher(
    private val fragment: ManufacturerFragment,
    private val index: Int
) : (ManufacturerRateableOrder) -> Boolean {
    override fun invoke(order: ManufacturerRateableOrder) = order.orderId == fragment.ratingItems[index].orderId
}
