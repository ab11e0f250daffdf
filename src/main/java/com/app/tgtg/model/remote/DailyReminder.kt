/*
 * Reminder days as plain strings; an omitted days field decodes as an empty list.
 */
package com.app.tgtg.model.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class DailyReminder(
    var days: List<String> = emptyList()
) : Parcelable
