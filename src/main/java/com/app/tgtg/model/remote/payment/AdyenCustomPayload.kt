/*
 * Holds extra Adyen payment fields that toJson turns into JSON text.
 */
package com.app.tgtg.model.remote.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class AdyenCustomPayload(
    @SerialName("shopper_interaction")
    var shopperInteraction: String? = null,
    @SerialName("recurring_detail_reference")
    var recurringDetailReference: String? = null
) {

    /**
     * Uses the default Json, which leaves out fields still at their null default, e.g. only
     * shopperInteraction set gives one shopper_interaction key.
     */
    fun toJson(): String = Json.encodeToString(serializer(), this)
}
