package legal.clicks

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.legal.LegalActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity

/**
 * Opens the Google open source licenses screen.
 */
class LicensesClickListener(
    private val activity: LegalActivity
): Function1<View, Unit> {
    override fun invoke(p1: View) {
        //Log licenses opening event
        EventTrackingManager.instance.logEvent(
            AnalyticsEvent.SCREEN_LICENSES
        )
        //Open the licenses screen of the Google OSS licenses library
        OssLicensesMenuActivity.setActivityTitle(activity.resources.getString(
            R.string.me_menu_tab_title_legal_licenses
        ))
        // Tracking runs first, so the event is logged even if the screen fails to open.
        activity.startActivity(
            Intent(
                activity,
                OssLicensesMenuActivity::class.java
            )
        )
        // Called right after the start so the slide animation replaces the default transition.
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
