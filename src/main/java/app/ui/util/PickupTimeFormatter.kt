package app.ui.util

import android.content.Context
import android.text.format.DateFormat
import app.settings.AppSettings
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.ItemState
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Reads the server's ISO-8601 timestamps (UTC, e.g. 2026-12-14T10:00:00Z) and writes the pickup
 * times and dates the screens show, in the device's time zone and 12/24-hour setting.
 */
object PickupTimeFormatter {

    val timestampUTCFormat: ThreadLocal<SimpleDateFormat> = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }

    val timestampLocalFormat: ThreadLocal<SimpleDateFormat> = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
    }

    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    /**
     * The server's current time: the device clock less the skew the order jobs stored
     * ("timeScrew", device minus server).
     */
    @JvmStatic
    fun currentTime(): Long = now() - AppSettings.settings.getLong("timeScrew", 0L)

    /**
     * The timestamp in epoch milliseconds; a missing or unreadable one gives 0. Fractions of a
     * second, if sent, are dropped.
     */
    @JvmStatic
    fun parse(timestamp: String?): Long {
        if (timestamp.isNullOrBlank()) return 0L
        val plain = timestamp.replace(Regex("\\.\\d+"), "")
        return try {
            timestampUTCFormat.get()!!.parse(plain)?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }
    }

    /**
     * Whole calendar days from today to the given time: 0 today, 1 tomorrow, negative before.
     */
    @JvmStatic
    fun daysUntil(millis: Long): Long =
        Math.round((startOfDay(millis) - startOfDay(now())) / TimeUnit.DAYS.toMillis(1).toDouble())

    @JvmStatic
    fun isToday(timestamp: String?): Boolean = timestamp != null && parse(timestamp) != 0L && daysUntil(parse(timestamp)) == 0L

    @JvmStatic
    fun isTomorrow(timestamp: String?): Boolean = timestamp != null && parse(timestamp) != 0L && daysUntil(parse(timestamp)) == 1L

    @JvmStatic
    fun isTodayOrTomorrow(timestamp: String?): Boolean = isToday(timestamp) || isTomorrow(timestamp)

    /**
     * A known pickup start no later than tomorrow: the lists then show stock; a later start shows
     * its collection date.
     */
    @JvmStatic
    fun isPast(timestamp: String?): Boolean = !isEmptyTime(timestamp) && daysUntil(parse(timestamp)) <= 1L

    /** A pickup start that has begun: the store page's item rows then show their stock. */
    @JvmStatic
    fun isInPast(timestamp: String?): Boolean = parse(timestamp) < now()

    /**
     * True for a timestamp that holds no time: missing, blank or unreadable.
     */
    @JvmStatic
    fun isEmptyTime(timestamp: String?): Boolean = parse(timestamp) == 0L

    /**
     * The time of day, e.g. "10:00" or "10:00 AM" by the device setting.
     */
    @JvmStatic
    fun formatTime(context: Context, timestamp: String?): String =
        DateFormat.getTimeFormat(context).format(Date(parse(timestamp)))

    /**
     * The pickup window's times, e.g. "10:00 - 12:00".
     */
    @JvmStatic
    fun formatTime(context: Context, interval: PickupInterval): String =
        formatTime(context, interval.intervalStart) + " - " + formatTime(context, interval.intervalEnd)

    /**
     * The pickup window with its day: "Today 10:00 - 12:00", "Tomorrow 10:00 - 12:00", or the date
     * for later days ("Mon 14 Dec 10:00 - 12:00"; spelled out in full for screen readers when
     * useAccessibleDateFormat). An item closed today, or a window without start or end, gives "".
     */
    @JvmStatic
    fun formatPickupInterval(
        context: Context,
        interval: PickupInterval?,
        itemState: ItemState?,
        useAccessibleDateFormat: Boolean,
    ): String {
        if (interval?.intervalStart == null || interval.intervalEnd == null || itemState == ItemState.INACTIVE_TODAY) {
            return ""
        }
        val times = formatTime(context, interval)
        return when {
            isToday(interval.intervalStart) -> context.getString(R.string.discover_pickup_time_today).format(times)
            isTomorrow(interval.intervalStart) -> context.getString(R.string.discover_pickup_time_tomorrow).format(times)
            else -> formatDate(context, parse(interval.intervalStart), useAccessibleDateFormat) + " " + times
        }
    }

    /**
     * The date alone: "Mon 14 Dec", or "Monday, 14 December" when spelled out.
     */
    @JvmStatic
    fun formatDate(context: Context, millis: Long, spelledOut: Boolean = false): String {
        val pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), if (spelledOut) "EEEEdMMMM" else "EEEdMMM")
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
    }

    /**
     * The date alone, in the device's locale, as above.
     */
    @JvmStatic
    fun formatDate(millis: Long, spelledOut: Boolean = false): String {
        val pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), if (spelledOut) "EEEEdMMMM" else "EEEdMMM")
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
    }

    /**
     * The date of a server timestamp, as formatDate writes it.
     */
    @JvmStatic
    fun formatDate(context: Context, timestamp: String?): String = formatDate(context, parse(timestamp))

    /**
     * A month of a year, e.g. "December 2026"; month runs 1 to 12.
     */
    @JvmStatic
    fun formatMonthYear(month: Int, year: Int): String {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, 1)
        val pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMMyyyy")
        return SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.time)
    }

    private fun startOfDay(millis: Long): Long = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}
