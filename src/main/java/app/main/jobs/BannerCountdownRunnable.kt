/*
 * Works out one pickup-status message for the main activity's alert banner from the current time.
 * Before the pickup start it shows a countdown to the start. Between start and end it shows a
 * countdown to the end. After the end it shows the end time. Each run sets the message once, so
 * whoever schedules the runnable decides how often it refreshes.
 */
package app.main.jobs

import app.ui.util.PickupTimeFormatter
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.Order
import java.util.concurrent.TimeUnit

class BannerCountdownRunnable (
    private val startMillis: Long,
    private val endMillis: Long,
    private val activity: MainActivity,
    private val order: Order
) : Runnable {

    override fun run() {
        val refreshRequested = MainActivity.refreshRequested
        val now = PickupTimeFormatter.currentTime()
        // toSeconds truncates, so 90,500 ms left gives 90 and 500 ms left gives 0. The start
        // branch then fails and the end branch is used instead.
        var startTime = TimeUnit.MILLISECONDS.toSeconds(startMillis - now)
        var endTime = TimeUnit.MILLISECONDS.toSeconds(endMillis - now)
        if (startTime > 0) {
            activity.binding!!.alertBanner.showMessage(
                activity.formatTimeUntil(
                    startTime, order.pickupInterval?.intervalStart!!,
                    R.string.banner_collection_starts_at_xx_today,
                    R.string.banner_collection_starts_at_xx_tomorrow,
                    R.string.banner_collection_starts_at_xx_date,
                    R.string.banner_collection_starts_in,
                    R.string.banner_collection_starts_in_one_minute
                )
            )
        } else if (endTime > 0) {
            // This branch passes -1 where the start branch passes a date string resource.
            activity.binding!!.alertBanner.showMessage(
                activity.formatTimeUntil(
                    endTime, order.pickupInterval!!.intervalEnd!!,
                    R.string.banner_collection_ends_at_today,
                    R.string.banner_collection_ends_at_tomorrow,
                    -1,
                    R.string.banner_collection_ends_in,
                    R.string.banner_collection_ends_in_one_minute
                )
            )
        } else {
            // Reached once both differences are zero or negative.
            activity.binding!!.alertBanner.showMessage(
                activity.resources.getString(
                    R.string.banner_collection_ended_at,
                    PickupTimeFormatter.formatTime(activity, order.pickupInterval!!.intervalEnd!!)
                )
            )
        }
    }
}
