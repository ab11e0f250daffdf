/*
 * Shows the rating screen by inflating its layout, finding the NavHostFragment in the fragment
 * container and building its navigation graph in code. The graph has two destinations: it starts
 * on the questions fragment, and an action leads from there to the thanks fragment.
 */
package com.app.tgtg.activities.rating

import android.os.Bundle
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import app.rating2.HiltInjectedActivity as BaseActivity
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import com.app.tgtg.activities.rating.thanks.RatingThanksFragment

class RatingActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_rating)

    val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
    navHostFragment.navController

    // Runs after setContentView, because initViews looks up the NavHostFragment in the inflated
    // fragment container.
    initViews()
  }

  /**
   * The questions first, then the thanks page; the window takes the questionnaire's colour.
   */
  private fun initViews() {
    ViewUtils.setWindowColor(window, this, R.color.neutral_10)
    val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
    val navController = navHostFragment.navController
    // Assigning the graph replaces any earlier one and opens the start destination, the questions
    // fragment.
    navController.graph = navController.createGraph(startDestination = R.id.ratingQuestionsFragment) {
      fragment<RatingQuestionsFragment>(R.id.ratingQuestionsFragment) {
        // The action belongs to the questions destination, so toThanksFragment can only be
        // followed from that screen.
        action(R.id.toThanksFragment) { destinationId = R.id.ratingThanksFragment }
      }
      fragment<RatingThanksFragment>(R.id.ratingThanksFragment)
    }
  }
}
