package app.model

import java.util.Locale

/**
 * Collection window a search can filter on, as hours of the day (8.5 is 08:30). The whole day,
 * 0 to 24, filters nothing.
 */
class CollectionTimeRange(
    var times: List<Float> = listOf(0.0f, 24.0f),
    var is24HourFormat: Boolean = true
) {
    fun hasTimeRange(): Boolean = times.size == 2 && (times[0] > 0.0f || times[1] < 24.0f)

    override fun toString(): String = "${formatHour(times[0])} - ${formatHour(times[1])}"

    private fun formatHour(hours: Float): String {
        val hour = hours.toInt()
        val minute = Math.round((hours - hour) * 60)
        if (is24HourFormat) {
            return String.format(Locale.US, "%02d:%02d", hour, minute)
        }
        val amPm = if (hour in 12..23) "PM" else "AM"
        val hour12 = if (hour % 12 == 0) 12 else hour % 12
        return String.format(Locale.US, "%d:%02d %s", hour12, minute, amPm)
    }
}
