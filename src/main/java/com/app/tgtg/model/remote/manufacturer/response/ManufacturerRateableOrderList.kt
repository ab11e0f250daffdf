package com.app.tgtg.model.remote.manufacturer.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The delivered orders still waiting for a rating, kept per user in the preferences as JSON.
 */
@Serializable
data class ManufacturerRateableOrderList(
    @SerialName("manufacturer_ratable_orders")
    var manufacturerRatableOrderList: List<ManufacturerRateableOrder>? = null
) {

    fun toJson(): String = Json.encodeToString(serializer(), this)

    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        @JvmStatic
        fun fromJson(s: String): ManufacturerRateableOrderList = json.decodeFromString(serializer(), s)
    }
}
