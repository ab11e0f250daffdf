/*
 * Handles the Instagram tap by selecting a SearchTopic with the configured URL, doing nothing when
 * that URL is null.
 */
package app.discover.compose

import com.app.tgtg.activities.helpdesk.HelpCenterViewModel

class InstagramClick(val viewModel: HelpCenterViewModel) : Function0<Unit> {
    override fun invoke() {
        val model = viewModel
        model.userRepository.config().instagramUrl?.let { model.selectTopic(HelpCenterViewModel.HelpTopic.SearchTopic(it)) }
    }
}
