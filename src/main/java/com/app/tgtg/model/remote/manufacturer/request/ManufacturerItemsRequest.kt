/*
 * Serializable request body for one page of manufacturer items, with properties mapped to
 * snake_case JSON keys.
 */
package com.app.tgtg.model.remote.manufacturer.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * userId and countryId default to null, so callers need only supply pageSize and page.
 */
@Serializable
data class ManufacturerItemsRequest(
    @SerialName("user_id") val userId: String? = null,
    @SerialName("country_id") val countryId: String? = null,
    @SerialName("page_size") val pageSize: Int,
    @SerialName("page") val page: Int,
)
