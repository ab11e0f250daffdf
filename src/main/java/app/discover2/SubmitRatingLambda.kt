/*
 * Sends a rating and review: it launches SubmitRatingJob, logs the chosen rate, and marks the
 * rating submitted in the view model.
 */
package app.discover2

import app.analytics.AnalyticsEvent
import app.discover.tasks.SubmitRatingJob
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.ui.util.ViewUtils
import kotlin.jvm.functions.Function2

internal class SubmitRatingLambda(private val fragment: DiscoverFragment) : Function2<String, String, Unit> {
    override fun invoke(rate: String, review: String) {
        // The catch sees only synchronous failures from launching or tracking. Exceptions thrown
        // inside SubmitRatingJob stay in the coroutine and never reach it.
        try {
            val vm = fragment.discoverViewModel
            vm.viewModelScope.launch {
                SubmitRatingJob(vm, rate, review).execute()
            }
            fragment.discoverViewModel.analyticsTracker.track(
                event = AnalyticsEvent.ACTION_POP_UP,
                key = "Answer",
                value = rate
            )

        } catch (throwable: Throwable) {
            ViewUtils.showError(fragment.requireContext(), throwable)
        }
        // Runs after the try, so the rating is marked submitted even when an error was shown.
        fragment.discoverViewModel.setRatingSubmitted(true)
    }
}
