/*
 * Click handler that opens the privacy action screen with the send-data action through the
 * activity's result launcher, then slides the new screen in from the right.
 */
package legal.clicks

import android.content.Context
import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.legal.LegalActivity
import com.app.tgtg.activities.tabmorestuff.legal.privacy.privacyaction.PrivacyActionActivity

/**
 * Opens [PrivacyActionActivity] with the send-data action.
 */
class PrivacyActionClickListener(
    val activity: LegalActivity
) : Function1<View, Unit> {

    override fun invoke(p1: View) {
        val context: Context = activity
        val intent = Intent(
            context,
            PrivacyActionActivity::class.java
        )
        // The key and value are plain strings, so they must match what the receiving screen reads.
        intent.putExtra("ACTION", "SEND_DATA")
        // Launching through the activity's registered launcher returns the result to that
        // launcher's callback.
        activity.privacyActionLauncher.launch(intent)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
