/*
 * Store sign-up details: store name, contact email, phone number and country ISO code, each
 * nullable and sent under snake_case keys.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SelfOnboardRequest(
    @SerialName("store_name")
    var storeName: String? = null,
    var email: String? = null,
    @SerialName("phone_number")
    var phoneNumber: String? = null,
    @SerialName("country_iso")
    var countryIso: String? = null
)
