/*
 * Holds the reasons for a good rating: four ReasonOption entries, each built from a string
 * resource, in a fixed order.
 */
package app.feedback.model

import com.app.tgtg.R

/**
 * The reasons offered for a good rating.
 */
object RatingReasons {
    val positiveReasons = listOf(
        ReasonOption(R.string.order_rating_reason_great_value),
        ReasonOption(R.string.order_rating_reason_great_quantity),
        ReasonOption(R.string.order_rating_reason_great_quality),
        ReasonOption(R.string.order_rating_reason_friendly_staff),
    )
}
