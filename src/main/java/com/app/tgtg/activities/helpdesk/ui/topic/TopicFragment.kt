/*
 * Shows HelpCenterScreen bound to the base fragment's viewModel. After the view is created, it
 * sends a SCREEN_HELPCENTER event with no properties. It then sets the host toolbar title to a
 * fixed string resource, so the title does not depend on any selected topic.
 */
package com.app.tgtg.activities.helpdesk.ui.topic

import app.analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import app.helpcenter.ui.HelpCenterFragment as HelpDeskBaseFragment
import app.helpdesk.ui.HelpCenterScreen

/**
 * Entry screen of the help center, listing topics through HelpCenterScreen.
 */
class TopicFragment : HelpDeskBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            HelpCenterScreen(viewModel = viewModel)
        }
    }

    /**
     * Both steps run on every view creation, so recreating the view sends the event again and
     * resets the title.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackScreenView()
        updateToolbarTitle()
    }

    private fun trackScreenView() {
        viewModel.tracker.track(AnalyticsEvent.SCREEN_HELPCENTER)
    }

    /**
     * requireActivity throws if the fragment is detached, and the cast throws ClassCastException
     * unless the host activity is HelpCenterActivity.
     */
    private fun updateToolbarTitle() {
        val title = getString(R.string.helpdesk_topic_toolbar_title)
        (requireActivity() as HelpCenterActivity).binding.toolbar.titleView.text = title
    }
}
