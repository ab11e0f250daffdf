/*
 * Holds the decoded startup payload; every field is nullable and defaults to null, so a missing
 * key decodes as null.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the two settings fields use snake_case JSON keys; the other fields use their property names
 * as keys.
 */
@Serializable
data class StartupResponse(
    @SerialName("app_settings")
    var appSettings: AppSettings? = null,
    var orders: ListOrders? = null,
    var user: UserData? = null,
    @SerialName("user_settings")
    var userSettings: UserSettings? = null,
    var vouchers: ListUserVoucher? = null
)
