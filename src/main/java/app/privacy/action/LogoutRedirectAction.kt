/*
 * Opens the login screen in a new, cleared task with extras that mark the account as deleted,
 * plays a rotate transition and finishes this activity; the argument is ignored.
 */
package app.privacy.action

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.tabmorestuff.legal.privacy.privacyaction.PrivacyActionActivity

class LogoutRedirectAction(private val activity: PrivacyActionActivity) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        activity.startActivity(Intent(activity, LoginActivity::class.java).apply {
            // NEW_TASK together with CLEAR_TASK drops every existing activity in the task, so the
            // back button cannot return here.
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            this.putExtra(
                "unauthorized",
                false
            )
            this.putExtra(
                "deleted",
                true
            )
            this.putExtra("fromLogout", true)
        })
        activity.overridePendingTransition(
            R.anim.rotate_in,
            R.anim.rotate_out
        )
        activity.finish()
    }

}
