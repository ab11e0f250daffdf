package com.app.tgtg.activities.login.onboarding

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import com.app.tgtg.R
import onboarding.OnboardingActivityBase
import onboarding.OnboardingFragment

/**
 * Shows the onboarding pages before the first landing; the pages' "got it" routes on through the
 * login view model this activity scopes.
 */
class OnboardingActivity : OnboardingActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FragmentContainerView(this).apply { id = R.id.content_frame }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, OnboardingFragment())
                .commit()
        }
    }
}
