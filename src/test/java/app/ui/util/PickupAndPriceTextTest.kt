/*
 * Checks PickupTimeFormatter and PriceFormatter against a fixed locale, time zone and clock
 * format, so that their text is deterministic. The pickup test builds windows from UTC midnight of
 * the formatter's own clock, and the skew test reads the stored offset between device and server
 * time.
 */
package app.ui.util

import android.content.Context
import android.provider.Settings
import app.settings.AppSettings
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.payment.Price
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PickupAndPriceTextTest {
    /**
     * Formats with the formatter's own thread-local UTC pattern, so parsing round-trips.
     */
    private fun iso(millis: Long) = PickupTimeFormatter.timestampUTCFormat.get()!!.format(java.util.Date(millis))

    @Test
    fun pickupWindowTextNamesTodayTomorrowOrTheDate() {
        Locale.setDefault(Locale.UK)
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val context = RuntimeEnvironment.getApplication()
        // Forces the 24-hour clock, so times read 10:00 rather than a 12-hour form.
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "24")
        val day = 24 * 3600_000L
        // Integer division floors to the UTC day start: at 129,600,000 ms (1.5 days), 129,600,000
        // / 86,400,000 = 1, giving 86,400,000.
        val midnight = PickupTimeFormatter.now() / day * day
        fun window(startDay: Int) = PickupInterval(iso(midnight + startDay * day + 10 * 3600_000L), iso(midnight + startDay * day + 12 * 3600_000L))

        assertEquals("Today 10:00 - 12:00", PickupTimeFormatter.formatPickupInterval(context, window(0), ItemState.AVAILABLE, false))
        assertEquals("Tomorrow 10:00 - 12:00", PickupTimeFormatter.formatPickupInterval(context, window(1), ItemState.SOLD_OUT, false))
        // Three days out is neither today nor tomorrow, so the date comes from formatDate.
        assertEquals(
            PickupTimeFormatter.formatDate(context, midnight + 3 * day) + " 10:00 - 12:00",
            PickupTimeFormatter.formatPickupInterval(context, window(3), ItemState.AVAILABLE, false)
        )
        // Closed today or an open-ended window: no text, the caller shows "closed"
        assertEquals("", PickupTimeFormatter.formatPickupInterval(context, window(0), ItemState.INACTIVE_TODAY, false))
        assertEquals("", PickupTimeFormatter.formatPickupInterval(context, PickupInterval(iso(midnight), null), ItemState.AVAILABLE, false))
        // Unreadable timestamps count as 0
        assertEquals(0L, PickupTimeFormatter.parse("not a time"))
        // Fractional seconds still parse, and the result equals midnight exactly, so the .123 does
        // not appear in it.
        assertEquals(midnight, PickupTimeFormatter.parse(iso(midnight).replace("Z", ".123Z")))
    }

    @Test
    fun priceAndDistanceTextFollowCurrencyAndCountry() {
        Locale.setDefault(Locale.GERMANY)
        // 499 with two decimals is 4.99; times 2 gives 9,98 in German format. The no-break space
        // is replaced to compare.
        assertEquals("9,98 €", PriceFormatter.format(Price("EUR", 2, 499), 2).replace('\u00a0', ' '))
        assertEquals("1,5 km", PriceFormatter.formatDistance(1.5))
        assertEquals("", PriceFormatter.format(null, 1))
        Locale.setDefault(Locale.US)
        assertEquals("$3.50", PriceFormatter.format(Price("USD", 2, 350), 1))
        // In the US locale, 1.609344 km is shown as 1.0 miles.
        assertEquals("1.0 mi", PriceFormatter.formatDistance(1.609344))
    }

    @Test
    fun serverTimeIsTheDeviceClockLessTheStoredSkew() {
        val context = RuntimeEnvironment.getApplication()
        AppSettings.settings = context.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE)
        // A device 5 s ahead of the server (what the order jobs store as "timeScrew")
        AppSettings.settings.edit().putLong("timeScrew", 5000L).commit()
        // now() minus currentTime() should equal the stored 5000 ms, within 50 ms for the time
        // between the two calls.
        val skewed = PickupTimeFormatter.now() - PickupTimeFormatter.currentTime()
        assertEquals(5000.0, skewed.toDouble(), 50.0)
    }
}
