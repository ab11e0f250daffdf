/*
 * Hosts the help centre: it builds a three-step navigation graph in code and starts it at the
 * topic list, or at the question list when the view model's saved state already holds a topic. The
 * toolbar back button steps back through the graph and finishes the activity with a slide once
 * nothing is left. System back always closes the activity through ViewUtils. The back callback is
 * registered in onCreate and removed in onDestroy.
 */
package com.app.tgtg.activities.helpdesk

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.app.tgtg.activities.helpdesk.ui.answer.AnswerFragment
import com.app.tgtg.activities.helpdesk.ui.question.QuestionFragment
import com.app.tgtg.activities.helpdesk.ui.topic.TopicFragment
import hilt.helpcenter.HelpCenterActivityBase as BaseActivity
import com.app.tgtg.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ContentToolbarHolder
import app.ui.extensions.setOnSafeClickListener
import app.ui.util.ViewUtils

@AndroidEntryPoint
class HelpCenterActivity : BaseActivity() {
    lateinit var binding: ContentToolbarHolder

    /**
     * Enabled from the start, so system back never pops the navigation stack and closes the
     * activity even on the answer screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            ViewUtils.closeActivity(this@HelpCenterActivity)
        }
    }

    private val viewModel: HelpCenterViewModel by viewModels()

    companion object {
        internal const val NO_TRANSITION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ContentToolbarHolder.inflate(layoutInflater)

        onBackPressedDispatcher.addCallback(backPressedCallback)

        ViewUtils.setWindowColor(window, this, R.color.neutral_10)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment

        // selectedTopic reads the "helpcenter" key from the saved state. When a topic is there,
        // the topic list is skipped.
        val graph = helpCenterGraph(navHostFragment.navController).apply {
            if (viewModel.selectedTopic != null) {
                setStartDestination(R.id.questionFragment)
            } else {
                setStartDestination(R.id.topicFragment)
            }
        }
        navHostFragment.navController.setGraph(graph, null)

        binding.toolbar.backButton.setOnSafeClickListener {
            // popBackStack returns false on the start destination, where nothing is left to pop.
            // Only then does the activity finish, with the slide animation set right after finish.
            if (navHostFragment.navController.popBackStack().not()) {
                finish()
                overridePendingTransition(
                    R.anim.slide_in_from_left_to_right,
                    R.anim.slide_out_from_left_to_right
                )
            }
        }
        setContentView(binding.rootLayout)
    }

    /**
     * Topics, then a topic's questions, then a question's answer.
     */
    private fun helpCenterGraph(navController: NavController): NavGraph =
        navController.createGraph(R.id.helpcenter, R.id.topicFragment) {
            // Each action is declared on its source fragment, so navigating by that action id
            // works only from that fragment.
            fragment<TopicFragment>(R.id.topicFragment) {
                action(R.id.action_topicFragment_to_questionFragment) { destinationId = R.id.questionFragment }
            }
            fragment<QuestionFragment>(R.id.questionFragment) {
                action(R.id.action_questionFragment_to_answerFragment) { destinationId = R.id.answerFragment }
            }
            fragment<AnswerFragment>(R.id.answerFragment)
        }

    override fun onDestroy() {
        // The callback is removed before super.onDestroy so the dispatcher no longer holds it.
        backPressedCallback.remove()
        super.onDestroy()
    }
}
