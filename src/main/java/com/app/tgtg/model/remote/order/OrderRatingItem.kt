/*
 * Ratings for one order: overall, food quality and service scores as Rating objects, plus an
 * NpsRating; each part defaults to null.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderRatingItem(
    @SerialName("overall_rating")
    var overallRating: Rating? = null,
    @SerialName("food_quality_rating")
    var foodQualityRating: Rating? = null,
    @SerialName("service_rating")
    var serviceRating: Rating? = null,
    @SerialName("nps_rating")
    var npsRating: NpsRating? = null
)
