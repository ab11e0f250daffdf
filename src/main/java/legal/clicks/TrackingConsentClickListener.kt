/*
 * Click handler that opens the tracking consent screen with IS_FROM_APP_START set to false and
 * waits for its result under request code 1100, then slides the new screen in from the right.
 */
package legal.clicks

import android.content.Context
import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.legal.LegalActivity
import com.app.tgtg.activities.tabmorestuff.legal.privacy.trackingconsent.TrackingConsentActivity

/**
 * Opens [TrackingConsentActivity] for a result, outside of the app start flow.
 */
class TrackingConsentClickListener(val activity: LegalActivity) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        val context: Context = activity
        val intent = Intent(
            context,
            TrackingConsentActivity::class.java
        )
        intent.putExtra("IS_FROM_APP_START", false)
        // The result arrives in the activity's onActivityResult with request code 1100, and the
        // activity must match that code.
        activity.startActivityForResult(intent, 1100)
        // Called right after starting, so the slide animation applies to this launch.
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
