/*
 * Handles a click on one help topic by turning the topic's type into an ordinal and selecting one
 * of three topic events on the view model.
 */
package app.helpdesk.ui

import com.app.tgtg.activities.helpdesk.HelpCenterViewModel

import app.helpdesk.HelpCenterTopic

class HelpDeskClickLambda(
    private val viewModel: HelpCenterViewModel,
    private val helpDeskObject: HelpCenterTopic
) : () -> Unit {
    override fun invoke() {
        // Sends the event that belongs to the topic's type.
        when (enums.EditStatusKind.ordinal(helpDeskObject.type)) {
            // Any ordinal other than 0, 1 or 2 matches no branch, so the click does nothing.
            0 -> viewModel.selectTopic(HelpCenterViewModel.HelpTopic.OrderTopic())
            1 -> viewModel.selectTopic(HelpCenterViewModel.HelpTopic.DeliveryTopic())
            2 -> viewModel.selectTopic(HelpCenterViewModel.HelpTopic.PaymentTopic())
        }
    }
}
