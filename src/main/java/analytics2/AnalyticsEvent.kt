/*
 * All instances compare equal and share hash code 0, so any hash set holds at most one.
 */
package analytics2

class AnalyticsEvent {

    override fun equals(other: Any?): Boolean = this === other || other is AnalyticsEvent

    override fun hashCode(): Int = 0

    override fun toString(): String = "AnalyticsEvent(eventType=null, eventProperties=null, userProperties=null)"
}
