package app.helpdesk.ui

import com.app.tgtg.activities.helpdesk.HelpCenterViewModel

import helpcenter.HelpCenterTopic

class HelpDeskClickLambda(
    private val viewModel: HelpCenterViewModel,
    private val helpDeskObject: HelpCenterTopic
) : () -> Unit {
    override fun invoke() {
        // Sends the event that belongs to the topic's type.
        when (w.g.d(helpDeskObject.type)) {
            0 -> viewModel.sendEvent(HelpCenterViewModel.Event.FirstTopicClicked(0))
            1 -> viewModel.sendEvent(HelpCenterViewModel.Event.SecondTopicClicked(0))
            2 -> viewModel.sendEvent(HelpCenterViewModel.Event.ThirdTopicClicked(0))
        }
    }
}
