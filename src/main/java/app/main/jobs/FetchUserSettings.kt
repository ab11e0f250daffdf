/*
 * Asks the user repository to load the user settings.
 */
package app.main.jobs

import com.app.tgtg.activities.main.MainActivityViewModel

class FetchUserSettings(
    private val viewModel: MainActivityViewModel,
) {
    suspend operator fun invoke() {
        viewModel.userRepository.loadUserSettings()
    }
}
