package com.app.tgtg.activities.rating

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.rating2.HiltInjectedActivity as BaseActivity
import com.app.tgtg.R

class RatingActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_rating)

    // The cast throws if the fragment_container view does not hold a NavHostFragment; it must
    // follow setContentView.
    val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
    navHostFragment.x()

    initViews()
  }
}
