package app.main.jobs

import android.content.IntentSender
import com.app.tgtg.activities.main.MainActivity
import yh.a_2
import yh.d_2

class ResolutionResultHandler(
    private val activity: MainActivity
) : (a_2) -> Unit {
    override fun invoke(appUpdateInfo: a_2) {
        // Acts only when the status field equals 2 and the info returns a non-null value for
        // d_2.c(0).
        if (appUpdateInfo.a == 2 && appUpdateInfo.a(d_2.c(0)) != null) {
            try {
                val refreshRequested = MainActivity.refreshRequested
                activity.getAppUpdateManager().a(activity)
                // 1269 is the request code passed with this call, next to the arguments 0 and the
                // activity.
                activity.getAppUpdateManager().b(appUpdateInfo, 0, activity, 1269)
            } catch (e: IntentSender.SendIntentException) {
                // A failed intent send is only printed and the banner flow continues.
                e.printStackTrace()
            }
        }
    }
}
