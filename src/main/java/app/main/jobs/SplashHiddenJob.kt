/*
 * Fetches the user for the query and posts an Event of true on success or false on failure to the
 * view model's boolean result.
 */
package app.main.jobs

import app.events.Event
import com.app.tgtg.activities.main.MainActivityViewModel

class SplashHiddenJob(
    private val viewModel: MainActivityViewModel,
    private val query: String,
) {
    suspend operator fun invoke() {
        val result = viewModel.userRepository.fetchUserFor(query)
        // The two checks are independent, so a single post depends on success and failure being
        // exclusive.
        if (result.isSuccess) {
            viewModel.booleanResult.postValue(Event(true))
        }
        if (result.isFailure) {
            viewModel.booleanResult.postValue(Event(false))
        }
    }
}
