/*
 * Handles a tap on the selected help-center topic's action button. It logs an analytics event,
 * then maps the topic's kind through a switch table to one of twelve cases and asks the view model
 * to select a new topic. Most cases build an ArticleTopic holding a ContactRequest with the
 * current order, if there is one. The rest select the FAQ, account or contact topic, or a
 * CareerTopic built from a config URL and a title resource.
 */
package app.discover.compose

import app.analytics.AnalyticsEvent
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel.HelpTopic
import support.ContactRequest
import support.ContactSource
import support.IssueReason
import enums.EditStatusKind

/**
 * It is a plain () -> Unit, so composables can pass it as an onClick. It holds only the view model
 * and reads all state when invoked.
 */
class HelpCenterActionClick(val viewModel: HelpCenterViewModel) : Function0<Unit> {
    override fun invoke() {
        val model = viewModel
        // Tracking runs before navigation. It is skipped when there is no selected topic or the
        // topic has no tracking name.
        model.selectedTopic?.trackingName?.let { model.tracker.track(AnalyticsEvent.OTHER_HELPCENTER_ACTION_CLICKED, "Topic", it) }
        // A missing topic counts as kind 0. The next step turns kind 0 into -1, which matches no
        // branch, so the click then does nothing beyond tracking.
        val kind = model.selectedTopic?.kind ?: 0
        // Maps the topic's action type to the screen it opens
        val i1 = if (kind == 0) -1 else HelpCenterViewModel.SwitchMappings.enumSwitchMapping1[EditStatusKind.ordinal(kind)]
        val closed: IssueReason? = IssueReason.STORE_CLOSED
        val badOrder = ContactSource.BAD_ORDER_EXPERIENCE
        val userRepository = model.userRepository
        when (i1) {
            // Each order-based request passes the order, which is null when there are no order
            // details. Its last argument is "order" when an order exists and "helpDesk" otherwise.
            1 -> model.selectTopic(HelpTopic.ArticleTopic(ContactRequest(null, badOrder, false, IssueReason.ALLERGIC_TO_ORDER, model.orderDetails()?.order, false, if (model.orderDetails()?.order != null) "order" else "helpDesk")))
            2 -> model.selectTopic(HelpTopic.ArticleTopic(ContactRequest(null, badOrder, true, closed, model.orderDetails()?.order, false, if (model.orderDetails()?.order != null) "order" else "helpDesk")))
            3 -> model.selectTopic(HelpTopic.ArticleTopic(ContactRequest(null, badOrder, true, null, model.orderDetails()?.order, false, if (model.orderDetails()?.order != null) "order" else "helpDesk")))
            4 -> model.selectTopic(HelpTopic.ArticleTopic(ContactRequest(null, ContactSource.DELIVERY_ISSUE, false, IssueReason.DELIVERY_PROBLEM, model.orderDetails()?.order, false, if (model.orderDetails()?.order != null) "order" else "helpDesk")))
            5 -> model.selectTopic(HelpTopic.FaqTopic)
            6 -> model.selectTopic(HelpTopic.AccountTopic)
            7 -> model.selectTopic(HelpTopic.ArticleTopic(ContactRequest(null, badOrder, false, IssueReason.MISSED_COLLECTION_WINDOW, model.orderDetails()?.order, false, if (model.orderDetails()?.order != null) "order" else "helpDesk")))
            8 -> model.selectTopic(HelpTopic.ArticleTopic(ContactRequest(null, badOrder, false, closed, model.orderDetails()?.order, false, if (model.orderDetails()?.order != null) "order" else "helpDesk")))
            // Unlike the other article cases, the suggestion request carries no issue reason, no
            // order tag and only the null-or-present order.
            9 -> model.selectTopic(HelpTopic.ArticleTopic(ContactRequest(null, ContactSource.STORE_SUGGESTION, false, null, model.orderDetails()?.order, false, null)))
            10 -> model.selectTopic(HelpTopic.ContactTopic)
            // careersUrl must be non-null, because the !! throws NullPointerException otherwise.
            // educationUrl in the next case has the same requirement.
            11 -> model.selectTopic(HelpTopic.CareerTopic(userRepository.config().careersUrl!!, R.string.webview_careers_title))
            12 -> model.selectTopic(HelpTopic.CareerTopic(userRepository.config().educationUrl!!, R.string.webview_education_title))
        }
    }
}
