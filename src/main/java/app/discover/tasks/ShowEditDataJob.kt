/*
 * Fetches the user's data and posts it to the view model's user-data LiveData. Any failure is
 * logged and ignored, so the previous value stays in place.
 */
package app.discover.tasks

import app.logging.AppLogger
import com.app.tgtg.activities.tabdiscover.DiscoverViewModel

class ShowEditDataJob(private val viewModel: DiscoverViewModel) {

    suspend fun execute() {
        try {
            val mutableLiveData = viewModel.mutableUserData
            val userData = viewModel.userRepository.getUserData()
            mutableLiveData.value = userData
        } catch (e: Throwable) {
            AppLogger.log("Exception Ignored: ${e.message}")
        }
    }
}
