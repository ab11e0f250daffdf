/*
 * Index 0 opens SettingsActivity. Any other index shows a loading popup, reloads user data after
 * 500 ms and dismisses the popup after one second, all on the main thread.
 */
package app.fragment

import android.content.Intent
import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers as MainThreadScheduler
import app.sheet.LoadingPopup
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.settings.SettingsActivity
import java.util.concurrent.TimeUnit

class SettingsRefreshClickListener(private val fragment: MoreStuffFragment, private val index: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                val activity = fragment.requireActivity()
                activity.startActivity(Intent(activity, SettingsActivity::class.java))
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
            else -> {
                // The popup is created once and kept on the fragment, so later taps reuse it.
                if (fragment.loadingPopup == null) {
                    fragment.loadingPopup = LoadingPopup(fragment.requireContext())
                }
                fragment.loadingPopup?.showAtView(fragment.view)
                // Delayed follow-up work on the main thread
                MainThreadScheduler.mainThread().scheduleDirect(Runnable { fragment.reloadUserData() }, 500L, TimeUnit.MILLISECONDS)
                // Both delays count from the click, so the popup stays up for about 500 ms after
                // the reload starts.
                MainThreadScheduler.mainThread().scheduleDirect(Runnable { fragment.loadingPopup?.dismissPopup() }, 1L, TimeUnit.SECONDS)
            }
        }
    }
}
