/*
 * Adapts a Kotlin predicate over rateable orders to java.util.function.Predicate, so that removeIf
 * can take RatedOrderMatcher.
 */
package app.manufacturer.ui

import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrder
import java.util.function.Predicate

class PredicateAdapter(private val function: (ManufacturerRateableOrder) -> Boolean) :
    Predicate<ManufacturerRateableOrder> {
    override fun test(t: ManufacturerRateableOrder) = function(t)
}
