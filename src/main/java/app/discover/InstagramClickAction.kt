/*
 * Handles clicks on a NotLiveHereRowView. It reads the Instagram URL from the user settings and
 * opens it with an ACTION_VIEW intent from the activity that hosts the owner's context, after
 * logging a follow-on-social event.
 */
package app.discover

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import android.content.Intent
import android.net.Uri
import android.view.View
import com.app.tgtg.activities.BaseActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.order.db.UserDataManager

class InstagramClickAction(private val owner: NotLiveHereRowView) : Function1<View,Unit> {
    override fun invoke(p1: View) {
        val instagramUrl = UserDataManager.getUserSettings().instagramUrl
        // A null URL makes the click do nothing: no event is logged and no intent is sent.
        instagramUrl?.let {
            EventTrackingManager.logEventWithValue(
                AnalyticsEvent.ACTION_FOLLOW_ON_SOCIAL, "Type", "Instagram"
            )
            (FragmentComponentManager.findActivity(owner.context) as BaseActivity).startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(instagramUrl)
                )
            )
        }
    }
}
