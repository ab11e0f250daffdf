/*
 * Sends the feedback text and page from Discover, tagged with the current user's id and the fixed
 * strings "DISCOVER" and "app.CM_MapTab". Errors from either repository call are not caught here
 * and reach the caller.
 */
package app.discover.tasks

import com.app.tgtg.activities.tabdiscover.DiscoverViewModel
import com.app.tgtg.model.remote.feedback.request.UserFeedbackRequest

class SubmitRatingJob(
    private val viewModel: DiscoverViewModel,
    private val feedbackText: String,
    private val feedbackPage: String
) {
    suspend fun execute() {
        val request = UserFeedbackRequest(
            viewModel.userRepository.getUser().userId,
            feedbackText,
            "DISCOVER",
            "app.CM_MapTab",
            feedbackPage
        )
        viewModel.userRepository.sendUserFeedback(request)
    }
}
