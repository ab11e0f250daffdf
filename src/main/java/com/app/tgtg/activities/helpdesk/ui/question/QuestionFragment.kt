/*
 * Shows a Compose help-center view, then, once the view is created, logs a category screen event
 * and sets the host activity's toolbar title. Both steps read viewModel.selectedTopic. Tracking
 * tolerates a missing topic, but the title step requires one.
 */
package com.app.tgtg.activities.helpdesk.ui.question

import app.analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import app.helpcenter.ui.HelpCenterFragment
import app.helpcenter.HelpCenterComposables

class QuestionFragment : HelpCenterFragment() {

    /**
     * A fresh ComposeView is returned on each call, so its content is rebuilt whenever the view is
     * recreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            HelpCenterComposables.HelpCenterComposables(viewModel = viewModel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackScreenView()
        updateToolbarTitle()
    }

    private fun trackScreenView() {
        // A missing topic, category or order leaves a null value in the map, and the map is passed
        // on unchanged.
        val topic = viewModel.selectedTopic
        val properties = hashMapOf(
            "Category" to topic?.category?.name,
            "Item_Type" to topic?.order?.orderTypeMappedToItemTypeForTracking(),
        )
        viewModel.tracker.track(AnalyticsEvent.SCREEN_HELPCENTER_CATEGORY, properties)
    }

    /**
     * The !! throws NullPointerException when no topic is selected, and toolbarTitle is used as a
     * string resource id; the cast throws ClassCastException unless the host is
     * HelpCenterActivity.
     */
    private fun updateToolbarTitle() {
        val title = getString(viewModel.selectedTopic!!.toolbarTitle)
        (requireActivity() as HelpCenterActivity).binding.toolbar.titleView.text = title
    }
}
