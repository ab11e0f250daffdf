/*
 * Handles clicks on two menu rows of MoreStuffFragment, chosen by the index given at construction.
 * Index 0 logs an invite-friends analytics event and opens InviteFriendsActivity. Any other index
 * opens StoreSignupActivity for a result. Both paths use a slide-from-right transition.
 */
package app.fragment

import android.content.Intent
import android.view.View
import app.analytics.AnalyticsEvent
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.invitefriends.InviteFriendsActivity
import com.app.tgtg.activities.tabmorestuff.storelogin.storesignup.StoreSignupActivity

class MeMenuClickListener(
    private val fragment: MoreStuffFragment,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                val model = fragment.viewModel
                // The event is logged before the activity starts, and it tags the source as the
                // menu page.
                model.analyticsTracker.logEvent(
                    AnalyticsEvent.ACTION_INVITE_FRIENDS,
                    "Source",
                    "Menu_Page",
                )
                val activity = fragment.requireActivity()
                val intent = Intent(activity, InviteFriendsActivity::class.java)
                // This extra tells InviteFriendsActivity which screen opened it.
                intent.putExtra("openedFrom", "MePage")
                activity.startActivity(intent)
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left,
                )
            }
            else -> {
                val activity = fragment.requireActivity()
                // The result with request code 710 goes to the host activity's onActivityResult,
                // not the fragment's.
                activity.startActivityForResult(
                    Intent(activity, StoreSignupActivity::class.java),
                    710,
                )
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left,
                )
            }
        }
    }
}
