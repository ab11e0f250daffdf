/*
 * Shows a Compose help-center screen tied to the inherited viewModel, then logs one analytics
 * event once the view exists. The event is sent only when both the selected topic and its
 * topicName are non-null.
 */
package com.app.tgtg.activities.helpdesk.ui.answer

import app.analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.discover.compose.HelpCenterScreen
import app.helpcenter.ui.HelpCenterFragment as ComposeHelpFragment

class AnswerFragment : ComposeHelpFragment() {

    /**
     * A new ComposeView is built on each call, and its content reads state from the base
     * fragment's viewModel.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                HelpCenterScreen(viewModel = viewModel)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackScreenView()
    }

    private fun trackScreenView() {
        // If no topic is selected or it has no name, nothing is tracked; otherwise the name goes
        // under the "Topic" property.
        viewModel.selectedTopic?.topicName?.let {
            viewModel.tracker.track(
                AnalyticsEvent.SCREEN_HELPCENTER_TOPIC, "Topic", it
            )
        }
    }
}
