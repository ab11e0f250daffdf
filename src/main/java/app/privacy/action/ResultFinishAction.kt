/*
 * Finishes the activity with result code 1338 for its caller; the argument passed in is ignored.
 */
package app.privacy.action

import com.app.tgtg.activities.tabmorestuff.legal.privacy.privacyaction.PrivacyActionActivity

class ResultFinishAction(private val activity: PrivacyActionActivity) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        activity.setResult(1338)
        activity.finish()
    }
}
