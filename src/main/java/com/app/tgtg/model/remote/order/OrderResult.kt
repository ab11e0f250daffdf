/*
 * Wraps a single Order, which defaults to a fresh Order() and is never null.
 */
package com.app.tgtg.model.remote.order

import com.app.tgtg.model.remote.Order
import kotlinx.serialization.Serializable

@Serializable
data class OrderResult(
    var order: Order = Order()
)
