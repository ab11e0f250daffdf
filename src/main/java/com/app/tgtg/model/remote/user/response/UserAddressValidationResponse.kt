package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserAddressValidationResponse(
    @SerialName("address_valid")
    var addressValid: Boolean? = null,
    @SerialName("invalid_fields")
    var invalidFieldsList: List<AddressField>? = null
)
