package app.privacy.action

import com.app.tgtg.activities.tabmorestuff.legal.privacy.privacyaction.PrivacyActionActivity
import sn.c0_2

class ResultFinishAction(private val activity: PrivacyActionActivity) : (c0_2) -> Unit {
    override fun invoke(it: c0_2) {
        // Result code 1338 tells the calling screen the action completed, and then this screen
        // closes.
        activity.setResult(1338)
        activity.finish()
    }
}
