/*
 * Holds the suspended state of getItemsPostLocation. Resuming stores the result, sets the sign bit
 * of label and calls that method again with this object, so it can pick up from the saved state.
 */
package app.manufacturer.ui

import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for [FragmentManufacturerViewModel.getItemsPostLocation].
 */
internal class GetItemsPostLocationContinuation(
    private val viewModel: FragmentManufacturerViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return viewModel.getItemsPostLocation(0, null, this)
    }
}
