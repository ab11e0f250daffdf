/*
 * Retries by calling submitEmail on the activity again.
 */
package app.privacy.action

import com.app.tgtg.activities.tabmorestuff.legal.privacy.privacyaction.PrivacyActionActivity

class RetryAction(private val activity: PrivacyActionActivity) : () -> Unit {
    override fun invoke() {
        activity.submitEmail()
    }
}
