/*
 * Holds a dranoNiaValue and four DranoNiaValue breakdowns for coffee, electricity, hot shower and
 * phone charges. Each breakdown defaults to an all-zero DranoNiaValue, so a missing key reads as
 * zero, not null.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DranoNiaResponse(
    @SerialName("drano_nia_value")
    var dranoNiaValue: Double = 0.0,
    @SerialName("saved_cups_of_coffee")
    var savedCupsOfCoffee: DranoNiaValue = DranoNiaValue(),
    @SerialName("saved_electricity")
    var savedElectricity: DranoNiaValue = DranoNiaValue(),
    @SerialName("saved_hot_shower")
    var savedHotShower: DranoNiaValue = DranoNiaValue(),
    @SerialName("saved_smart_phone_charges")
    var savedSmartPhoneCharges: DranoNiaValue = DranoNiaValue()
)
