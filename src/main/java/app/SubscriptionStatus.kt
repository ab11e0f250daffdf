/*
 * Two subscription states, each written to JSON as its lowercase name by forJsonPut; the
 * exhaustive when makes any added constant need a mapping.
 */
package app

import com.braze.models.IPutIntoJson

enum class SubscriptionStatus : IPutIntoJson<String> {
    SUBSCRIBED,
    UNSUBSCRIBED;

    override fun forJsonPut(): String {
        return when (this) {
            SUBSCRIBED -> "subscribed"
            UNSUBSCRIBED -> "unsubscribed"
        }
    }
}
