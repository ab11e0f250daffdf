/*
 * Result of checking an address: whether it is valid and which AddressField values the server
 * marks invalid; both may be null.
 */
package com.app.tgtg.model.remote.user.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class UserAddressValidationResponse(
    @SerialName("address_valid")
    var addressValid: Boolean? = null,
    @SerialName("invalid_fields")
    var invalidFieldsList: List<AddressField>? = null
) : Parcelable
