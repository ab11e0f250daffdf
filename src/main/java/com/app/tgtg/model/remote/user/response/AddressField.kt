/*
 * Address fields UserAddressValidationResponse can mark invalid; each has a UserAddress
 * counterpart, though country has none here.
 */
package com.app.tgtg.model.remote.user.response

enum class AddressField {
    NAME,
    EMAIL,
    PHONE_COUNTRY_CODE,
    PHONE_NUMBER,
    ADDRESS_LINE1,
    ADDRESS_LINE2,
    CITY,
    STATE,
    POSTAL_CODE,
    STREET_NAME,
    HOUSE_NUMBER,
    HOUSE_NUMBER_ADDITION,
}
