package com.app.tgtg.activities.checkout.viewmodels

import kotlinx.coroutines.CoroutineScope

class PriceCalculationCoroutine(
    private val viewModel: EmbeddedCheckoutViewModel
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val orderRequest = viewModel.getItem()
        // Throws NullPointerException if the item or its itemId is null; internal is true whenever
        // "priceCalculations" is already stored in state.
        return viewModel.orderRepository.getPriceCalculation(
            itemId = orderRequest?.information?.itemId!!,
            internal = viewModel.state.get<List<*>>("priceCalculations") != null
        )
    }
}
