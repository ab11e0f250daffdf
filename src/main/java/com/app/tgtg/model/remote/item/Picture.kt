/*
 * Holds an image reference by id and current URL. Both stay null when absent, so a shown picture
 * may have no URL.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Picture(
    @SerialName("current_url")
    var currentUrl: String? = null,
    @SerialName("picture_id")
    var pictureId: String? = null
) : Parcelable
