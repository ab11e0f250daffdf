/*
 * When asked to show, opens a feedback bottom sheet whose submit passes the rating and review to
 * SubmitRatingLambda, then logs the pop-up screen event.
 */
package app.discover2

import app.analytics.AnalyticsEvent
import app.sheet.FeedbackBottomSheet
import kotlin.jvm.functions.Function1

internal class ShowRatingDialogLambda(private val fragment: DiscoverFragment) :
    Function1<Boolean?, Unit> {
    override fun invoke(shouldShow: Boolean?) {
        if (shouldShow == true) {
            FeedbackBottomSheet(fragment.requireContext()).also { bottomSheet ->
                bottomSheet.onSubmit = { rate, review -> SubmitRatingLambda(fragment).invoke(rate, review) }
                bottomSheet.show()
            }
            // Tracked as soon as the sheet opens, whether or not the user submits.
            fragment.discoverViewModel.analyticsTracker.track(AnalyticsEvent.SCREEN_POP_UP, "Count", 5)
        }
    }
}
