package com.app.tgtg.model.remote.manufacturer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Parcelize
data class ItemDetailsFaqItem(
    var question: String? = null,
    var answer: String = "",
    @SerialName("link_text")
    var linkText: String? = null,
    @SerialName("link_url")
    var linkUrl: String? = null,
    @SerialName("event_id")
    var eventId: String? = null,
    // Set by the FAQ list while it is shown; never sent by the server.
    @Transient
    var isCollapsed: Boolean = true
) : Parcelable
