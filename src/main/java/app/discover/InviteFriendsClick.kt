/*
 * Click handler for the invite row that logs the invite event tagged with its source. It then
 * opens InviteFriendsActivity from the activity behind the view's context, marks it as opened from
 * Discover and slides it in from the right.
 */
package app.discover

import android.app.Activity
import android.content.Intent
import android.view.View
import com.app.tgtg.activities.BaseActivity
import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.invitefriends.InviteFriendsActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Handler for click event on the Invite Friends Row
 */
class InviteFriendsClick(private val view: UserReferralView) : (View) -> Unit {
    override fun invoke(clicked: View) {
        EventTrackingManager.logEventWithValue(AnalyticsEvent.ACTION_INVITE_FRIENDS, "Source", "Discover_Tile")
        view.context.apply {
            // The cast requires the context to resolve to a BaseActivity; any other activity
            // throws.
            val activity: Activity = FragmentComponentManager.findActivity(this) as BaseActivity
            val intent = Intent(activity, InviteFriendsActivity::class.java)
            intent.putExtra("openedFrom", "Discover")
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }
    }
}
