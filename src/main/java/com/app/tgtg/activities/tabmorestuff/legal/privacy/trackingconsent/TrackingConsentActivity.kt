/*
 * Shows the tracking consent screen and turns the user's choice into stored consent and running
 * tracking services. onCreate loads the stored consent state into the view model, marks it shown
 * and wires the buttons. Accept-all, the optional cookies switch and back-from-app-start each run
 * the same sequence: set opt-in, mark acknowledged, stamp both times, then report acceptance if
 * opened from app start. After that, initialiseAllTracking compares the new state with the saved
 * one, saves it and starts services. Finally, handleBack closes the screen. The stamps must follow
 * setOptedIn, because they read the flags it and markShown set.
 */
package com.app.tgtg.activities.tabmorestuff.legal.privacy.trackingconsent

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.app.tgtg.R
import com.google.firebase.analytics.FirebaseAnalytics
import consent.ConsentDetail
import app.databinding.TrackingConsentBinding2
import kotlinx.coroutines.launch
import push.PushRegistrar
import app.settings.AppSettings
import com.app.tgtg.activities.BaseActivity
import app.order.db.UserDataManager
import app.ui.util.ViewUtils

class TrackingConsentActivity : BaseActivity() {

    val viewModel: TrackingConsentViewModel by viewModels()
    private lateinit var binding: TrackingConsentBinding2

    /**
     * What back does depends on where the screen was opened from. From app start, leaving counts
     * as declining optional tracking, and that choice is saved and logged before the screen
     * closes. From anywhere else, the screen only closes with a slide animation and nothing is
     * saved.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (viewModel.isFromAppStart) {
                viewModel.setOptedIn(false)
                viewModel.markAcknowledged()
                // Here optedIn was just set to false, so stampOptInTime writes 0 while consentTime
                // gets the current time.
                viewModel.stampConsentTime()
                viewModel.stampOptInTime()

                if (viewModel.isFromAppStart) {
                    viewModel.consentScreenAccepted()
                }

                initialiseAllTracking()

                EventTrackingManager.instance.logEventWithValue(
                    AnalyticsEvent.ACTION_TRACKING_OPTIN,
                    "Opt_In",
                    "Back"
                )

                // From app start this sets RESULT_OK before finishing, so the caller treats
                // backing out as a completed decision.
                handleBack()
                finish()
            } else {
                this@TrackingConsentActivity.finish()
                this@TrackingConsentActivity.overridePendingTransition(
                    R.anim.slide_in_from_left_to_right,
                    R.anim.slide_out_from_left_to_right
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.tracking_consent_view
        )
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        ViewUtils.setStatusBarColor(window, this, R.color.neutral_10)

        // The callback is created enabled, so it takes every system back press until it is removed
        // in onDestroy.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        // The view model edits the result of duplicate() on the stored state, while AppSettings
        // keeps the old state until initialiseAllTracking saves. This is what lets that method
        // detect changes.
        viewModel.consentState.value = AppSettings.getConsentState().duplicate()
        // The state is marked shown before any choice is made, so every later save records shown
        // and gets a real consentTime.
        viewModel.markShown()

        binding.run {

            backButton.setOnClickListener {
                onBackPressedCallback.handleOnBackPressed()
            }

            optionalCookiesSwitch.setOnClickListener {
                // The switch's checked state after the click becomes the opt-in value; unlike
                // back, no opt-in analytics event is logged here.
                viewModel.setOptedIn(optionalCookiesSwitch.isChecked)
                viewModel.markAcknowledged()
                viewModel.stampConsentTime()
                viewModel.stampOptInTime()

                if (viewModel.isFromAppStart) {
                    viewModel.consentScreenAccepted()
                }

                initialiseAllTracking()

                // When not from app start, this dispatches back, which runs onBackPressedCallback
                // again and takes its plain-close branch.
                handleBack()
            }

            necessaryReadMoreView.setOnClickListener {
                openDetail(ConsentDetail.necessaryDetails)
            }
            marketingReadMoreView.setOnClickListener {
                openDetail(ConsentDetail.optionalDetails)
            }
            closeButton.setOnClickListener {
                onBackPressedCallback.handleOnBackPressed()
            }
            acceptAllButton.setOnClickListener {
                viewModel.setOptedIn(true)
                viewModel.markAcknowledged()
                viewModel.stampConsentTime()
                viewModel.stampOptInTime()

                if (viewModel.isFromAppStart) {
                    viewModel.consentScreenAccepted()
                }

                initialiseAllTracking()

                handleBack()
            }
            shareButton.setOnClickListener {
                ViewUtils.shareApp(this@TrackingConsentActivity)
            }
        }

        applyToolbarInsets()

        // The repository is told about the screen only for app-start openings, while the screen
        // event is logged on every opening.
        if (viewModel.isFromAppStart) {
            viewModel.consentScreenShown()
        }
        EventTrackingManager.instance.logEvent(AnalyticsEvent.SCREEN_TRACKING_OPTIN)
    }

    /**
     * The coroutine sends the new state to the user repository without waiting for the local save.
     * For example, a saved state of shown=false, optedIn=false and a new one of shown=true,
     * optedIn=true takes the first branch (push, Firebase, Amplitude, Braze) and also starts
     * AppsFlyer.
     */
    private fun initialiseAllTracking() {
        launch {
            viewModel.userRepository.updateTrackingConsent(viewModel.consentState.value)
        }
        val consentState = viewModel.consentState.value ?: return
        // Compare against the stored state before replacing it with the new one
        val savedState = AppSettings.getConsentState()
        AppSettings.setConsentState(consentState)
        if (!savedState.shown && consentState.shown) {
            PushRegistrar.getInstance().register()
            FirebaseAnalytics.getInstance(this@TrackingConsentActivity).setAnalyticsCollectionEnabled(true)
            val eventTrackingManager = EventTrackingManager.instance
            eventTrackingManager.initAmplitude(application)
            EventTrackingManager.initBraze(application)
            val userDataManager = UserDataManager
            eventTrackingManager.syncBrazeUser(
                userDataManager.getUserData(),
                userDataManager.getUserSettings()
            )
            eventTrackingManager.setUserId2(userDataManager.getUserData())
        } else if (savedState.optedIn != consentState.optedIn) {
            EventTrackingManager.instance.setBrazeAdvertisingId()
        }

        // AppsFlyer starts only on a change from not opted in to opted in, never on opting out.
        if (!savedState.optedIn && consentState.optedIn) {
            EventTrackingManager.instance.initAppsFlyer(application)
        }
    }

    /**
     * The detail screen requires the ConsentDetail under the "Details" key and shows an error and
     * closes without it.
     */
    private fun openDetail(legal: ConsentDetail) {
        startActivity(
            Intent(
                this@TrackingConsentActivity,
                TrackingConsentDetailActivity::class.java
            ).apply {
                this.putExtra(
                    "Details",
                    legal
                )
            })
        overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }

    private fun handleBack() {
        if (viewModel.isFromAppStart) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        onBackPressedCallback.remove()
    }

    companion object {
        /** The request code the screen is opened with when its caller waits for the decision. */
        const val initialValue = 1100
    }
}
