/*
 * A single integer score, which is 0 when the key is absent from the JSON.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

@Serializable
data class Rating(
    var rating: Int = 0
)
