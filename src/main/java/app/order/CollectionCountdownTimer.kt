/*
 * Drives the tap-to-collect button label until collection opens: a CountDownTimer ticks once a
 * second, and each tick rewrites the label and sets the activity's shouldRefreshNotifications
 * flag. When the end time falls today, tomorrow, or zero days away, the label shows an hh:mm:ss
 * countdown. Otherwise it shows a day count from PickupTimeFormatter. onFinish replaces the label
 * with the tap-to-collect prompt.
 */
package app.order

import android.os.CountDownTimer
import android.text.format.DateUtils
import android.widget.Button
import app.ui.util.PickupTimeFormatter
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import java.util.Locale
import java.util.concurrent.TimeUnit

class CollectionCountdownTimer(millis: Long, private val activity: OrderActivity) : CountDownTimer(millis, 1000) {
    override fun onFinish() {
        (activity.findCachedViewById(R.id.tapToCollectBtn) as Button).text =
            activity.getString(R.string.order_bottom_sheet_collection_tap_to_collect)
    }

    override fun onTick(millisUntilFinished: Long) {
        // The flag is true while 75 minutes or more remain and becomes false once the remaining
        // time drops below that.
        if(millisUntilFinished >= TimeUnit.MINUTES.toMillis(75)) {
            activity.shouldRefreshNotifications = true
        } else {
            activity.shouldRefreshNotifications = false
        }
        // Wall-clock moment when the countdown ends; it is used to judge how many calendar days
        // away it is.
        val hm = System.currentTimeMillis() + millisUntilFinished
        // Example: with 2h 5m 7s left, minutes are 125 minus 2*60 = 5 and seconds are 7507 minus
        // 125*60 = 7, so the label reads 02:05:07. Hours are not capped at 24, so a target
        // tomorrow can show 30:00:00.
        if (DateUtils.isToday(hm) || DateUtils.isToday(hm - DateUtils.DAY_IN_MILLIS) || PickupTimeFormatter.daysUntil(hm).toInt() <= 0) {
            (activity.findCachedViewById(R.id.tapToCollectBtn) as Button).text =
                String.format(
                    Locale.getDefault(),
                    "%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                ).let {
                    activity.getString(R.string.order_bottom_sheet_collection_starts) + " " + it
                }
        } else {
            val days = PickupTimeFormatter.daysUntil(System.currentTimeMillis() + millisUntilFinished)
            (activity.findCachedViewById(R.id.tapToCollectBtn) as Button).text = String.format(
                activity.getString(R.string.order_bottom_sheet_collection_starts_in_days), days
            )
        }
    }
}
