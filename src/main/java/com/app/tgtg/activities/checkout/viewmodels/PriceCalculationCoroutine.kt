/*
 * Asks the order repository for price calculations of the view model's item and returns its result
 * unchanged.
 */
package com.app.tgtg.activities.checkout.viewmodels

import com.app.tgtg.model.remote.payment.PriceCalculation
import kotlinx.coroutines.CoroutineScope

class PriceCalculationCoroutine(
    private val viewModel: EmbeddedCheckoutViewModel
) : suspend (CoroutineScope) -> List<PriceCalculation>? {
    override suspend fun invoke(scope: CoroutineScope): List<PriceCalculation>? {
        val orderRequest = viewModel.item
        // Throws if item, information or itemId is null. usePoints follows whether saved state
        // holds priceCalculations.
        return viewModel.orderRepository.getPriceCalculationAsync(
            itemId = orderRequest?.information?.itemId!!,
            usePoints = viewModel.state.get<List<*>>("priceCalculations") != null
        )
    }
}
