/*
 * Holds an average rating with how many ratings and months it covers; all three read zero when the
 * answer omits them.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AverageOverallRating(
    @SerialName("average_overall_rating")
    var rating: Double = 0.0,
    @SerialName("rating_count")
    var ratingCount: Int = 0,
    @SerialName("month_count")
    var monthCount: Int = 0
) : Parcelable
