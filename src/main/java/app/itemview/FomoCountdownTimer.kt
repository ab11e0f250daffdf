package app.itemview

import android.os.CountDownTimer
import androidx.core.util.Consumer
import app.ui.util.AnimatorCallbacks
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Timer for FOMO (Fear Of Missing Out) countdown banner.
 * Updates the countdown text every second and animates the banner away when finished.
 * 
 * @property activity The ItemViewActivity containing the FOMO banner
 * @param millisInFuture Total countdown time (in milliseconds), ticking every second
 */
internal class FomoCountdownTimer(
    millisInFuture: Long,
    private val activity: ItemViewActivity
) : CountDownTimer(millisInFuture, 1000L) {

    /**
     * Called every second to update countdown text.
     * Formats time as MM:SS and displays in banner.
     */
    override fun onTick(millisUntilFinished: Long) {
        // Format remaining time as MM:SS
        val formattedTime = String.format(
            Locale.getDefault(),
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
        )
        
        // Update banner text with formatted time
        activity.binding.fomoTimerText.text = String.format(
            activity.getString(R.string.item_view_fomo_timer_text),
            formattedTime
        )
    }

    /**
     * Called when the countdown reaches zero.
     * Slides the bottom view and the FOMO banner down.
     */
    override fun onFinish() {
        // Slide bottom view down by the banner's height
        activity.binding.bottomView.animate()
            .translationYBy(activity.binding.fomoBanner.measuredHeight.toFloat())
            .setDuration(500L)
            .start()
        
        // Slide FOMO banner down, running the end action when done
        activity.binding.fomoBanner.animate()
            .translationYBy(ViewUtils.dpToPx(26).toFloat())
            .setListener(
                AnimatorCallbacks().apply {
                    // The end action is attached only to the banner animation, so it runs once
                    // even though two views slide.
                    endAction = Consumer { activity.onFomoFinished() }
                }
            )
            .setDuration(500L)
            .start()
    }
}
