/*
 * Maps a loading flag to the activity's popup: true shows it over the root view, false dismisses
 * it.
 */
package app.invitefriends

import com.app.tgtg.activities.tabmorestuff.invitefriends.InviteFriendsActivity

class LoadingStateHandler(private val activity: InviteFriendsActivity) : (Boolean?) -> Unit {
    override fun invoke(loading: Boolean?) {
        // A null flag leaves the popup as it is.
        if (loading != null) {
            when (loading) {
                true -> {
                    activity.loadingPopup.showAtView(activity.binding.root)
                }
                else -> {
                    activity.loadingPopup.dismissPopup()
                }
            }
        }
    }
}
