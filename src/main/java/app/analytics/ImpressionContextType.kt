/*
 * Defines a serializable enum of impression context values for the analytics package.
 */
package app.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name keeps the descriptor name independent of this Kotlin package.
 */
@Serializable
@SerialName("com.app.tgtg.services.analytics.ImpressionContextType")
enum class ImpressionContextType {
    DISCOVER,
    LIST,
    MAP,
    FAVORITE_LIST,
    DETAIL,
    BUCKET,
    DELIVERY_LIST,
    SEARCH_LIST;
}
