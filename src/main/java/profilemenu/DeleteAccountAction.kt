/*
 * Starts account deletion from the profile screen: the privacy request screen opens with the
 * delete action, and its result comes back through the profile screen's launcher.
 */
package profilemenu

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.legal.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.ProfileActivity

/**
 * Profile row click: opens the privacy request screen set to delete the account.
 */
class DeleteAccountAction(private val activity: ProfileActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, PrivacyActionActivity::class.java)
        intent.putExtra("ACTION", "DELETE_ACCOUNT")
        activity.activityResultLauncher.launch(intent)
        // This must follow the launch so that the slide applies to the screen just opened.
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
