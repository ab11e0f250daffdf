/*
 * Handles an ApiError by dismissing the loading popup, hiding the content and letting the error
 * view render that error in its place.
 */
package app.invitefriends

import android.view.View
import com.app.tgtg.activities.tabmorestuff.invitefriends.InviteFriendsActivity
import app.api.ApiError

class ErrorHandler(private val activity: InviteFriendsActivity) : (ApiError) -> Unit {
    override fun invoke(apiError: ApiError) {
        activity.loadingPopup.dismissPopup()

        with(activity.binding) {
            contentLayout.visibility = View.GONE
            errorView.visibility = View.VISIBLE

            errorView.showError(apiError)
        }
    }
}
