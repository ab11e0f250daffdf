/*
 * Abstract base fragment for help-center screens that turns topic events from a view model shared
 * across the activity into screen changes. Each event seen while the view exists either moves
 * within the navigation graph by an action id, or leaves the graph by starting another activity,
 * opening a view intent or showing a web view. A back-press callback is added to the activity's
 * dispatcher on start and removed on stop, so it only intercepts back while the fragment is
 * started.
 */
package app.helpcenter.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmorestuff.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabmorestuff.legal.LegalActivity
import com.app.tgtg.activities.tabmorestuff.storelogin.storesignup.StoreSignupActivity
import app.events.observeEvent as observeEvents
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController as getNavController
import util.CoroutineUtils.openWebView
import base.BaseFragment

abstract class HelpCenterFragment : BaseFragment() {
    /**
     * Scoped to the hosting activity by activityViewModels, so every help-center fragment in that
     * activity shares one instance and its event stream.
     */
    val viewModel: HelpCenterViewModel by activityViewModels()

    // Leaves the activity when there is nothing left to navigate back to.
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val navController = getNavController(this@HelpCenterFragment)

            val activity = requireActivity()
            // navigateUp returns false when nothing sits above the start destination; the activity
            // then finishes with a left-to-right slide, the reverse of the right-to-left slide
            // used when screens open below.
            if (!navController.navigateUp()) {
                activity.finish()
                activity.overridePendingTransition(
                    R.anim.slide_in_from_left_to_right,
                    R.anim.slide_out_from_left_to_right
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop, so a fragment that is no longer started does not
        // consume back presses meant for the visible screen.
        requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    override fun onStop() {
        backPressedCallback.remove()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the observer goes away with the view and is attached
        // again when the view is recreated.
        viewModel.topicEventsView.observeEvents(
            viewLifecycleOwner,
            {
                // Topics that carry an actionId navigate inside the graph with no arguments; the
                // other branches leave the graph through the activity.
                when (it) {
                    is HelpCenterViewModel.HelpTopic.QuestionAnswerTopic -> {
                        getNavController(this).navigate(
                            it.actionId,
                            null
                        )
                    }
                    is HelpCenterViewModel.HelpTopic.DeliveryTopic -> {
                        getNavController(this).navigate(
                            it.actionId,
                            null
                        )
                    }
                    is HelpCenterViewModel.HelpTopic.PaymentTopic -> {
                        getNavController(this).navigate(
                            it.actionId,
                            null
                        )
                    }
                    is HelpCenterViewModel.HelpTopic.OrderTopic -> {
                        getNavController(this).navigate(
                            it.actionId,
                            null
                        )
                    }
                    is HelpCenterViewModel.HelpTopic.ArticleTopic -> {
                        // The activity, not this fragment, starts the screen, so the result for
                        // request code 1000 goes to the activity's onActivityResult.
                        val activity = requireActivity()
                        val intent = Intent(activity, ContactUsActivity::class.java)
                        intent.putExtra(
                            "entryData",
                            it.article
                        )
                        activity.startActivityForResult(intent, 1000)
                        activity.overridePendingTransition(
                            R.anim.slide_in_from_right_to_left,
                            R.anim.slide_out_from_right_to_left
                        )
                    }
                    is HelpCenterViewModel.HelpTopic.CareerTopic -> {
                        val activity = requireActivity()

                        // Passes the topic's category, title and index on to the web view helper.
                        openWebView(
                            activity,
                            it.category,
                            it.title,
                            it.index
                        )
                    }
                    is HelpCenterViewModel.HelpTopic.SearchTopic -> {
                        // The query is parsed as a URI and sent as a plain ACTION_VIEW intent, so
                        // the system chooses which app opens it.
                        requireActivity().startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(it.query)
                            )
                        )
                    }
                    // Singleton topics are matched by equality rather than by an is check.
                    HelpCenterViewModel.HelpTopic.AccountTopic -> {
                        val activity = requireActivity()
                        // Uses request code 1000, the same as the article branch, so the activity
                        // cannot tell these two results apart by code alone.
                        activity.startActivityForResult(
                            Intent(activity, OrderListActivity::class.java),
                            1000
                        )
                        activity.overridePendingTransition(
                            R.anim.slide_in_from_right_to_left,
                            R.anim.slide_out_from_right_to_left
                        )
                    }
                    HelpCenterViewModel.HelpTopic.ContactTopic -> {
                        val activity = requireActivity()
                        activity.startActivityForResult(
                            Intent(activity, LegalActivity::class.java),
                            2
                        )
                        activity.overridePendingTransition(
                            R.anim.slide_in_from_right_to_left,
                            R.anim.slide_out_from_right_to_left
                        )
                    }
                    HelpCenterViewModel.HelpTopic.FaqTopic -> {
                        val activity = requireActivity()
                        // FaqTopic and SafetyTopic open the same screen under request code 710;
                        // they differ only in the SKIP_INTRO extra added below.
                        activity.startActivityForResult(
                            Intent(activity, StoreSignupActivity::class.java),
                            710
                        )
                        activity.overridePendingTransition(
                            R.anim.slide_in_from_right_to_left,
                            R.anim.slide_out_from_right_to_left
                        )
                    }
                    HelpCenterViewModel.HelpTopic.SafetyTopic -> {
                        val activity = requireActivity()
                        val intent = Intent(activity, StoreSignupActivity::class.java)
                        // Set to true only for this branch; the FaqTopic launch leaves the extra
                        // out.
                        intent.putExtra("SKIP_INTRO", true)
                        activity.startActivityForResult(intent, 710)
                        activity.overridePendingTransition(
                            R.anim.slide_in_from_right_to_left,
                            R.anim.slide_out_from_right_to_left
                        )
                    }
                }
            }
        )
    }

    companion object {
        const val ZERO = 0
    }
}
