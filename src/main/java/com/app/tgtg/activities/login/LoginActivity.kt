/*
 * Shows the sign-in landing screen and forwards the results of external sign-in flows to the view
 * model's helpers. onCreate builds the layout, sizes margins from inset events, logs the screen
 * view, plays a two-stage logo animation, wires the three sign-in buttons and routes the view
 * model's navigation events to LoginActionHandler. onActivityResult sends Google sign-in outcomes
 * to the Google helper's listener or to loginResult, and passes every other request code to the
 * Facebook callback manager.
 */
package com.app.tgtg.activities.login

import app.analytics.AnalyticsEvent
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.auth.LoginIdentity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import app.databinding.LandingButtonsBinding
import app.sheet.ServerPickerPopup
import app.events.Event
import app.ui.extensions.setOnClick
import app.inappupdate.InAppUpdateActivity.Margins
import app.inappupdate.ToolbarInsetsCallback
import com.app.tgtg.activities.BaseActivity
import app.startup.EmailButtonClick
import app.startup.FacebookButtonClick
import app.startup.GoogleButtonClick
import app.startup.LoginActionHandler
import app.events.EventSubscriber
import app.ui.util.AnimationCallbacks
import app.ui.util.DampedCosineInterpolator
import app.ui.util.ViewUtils

class LoginActivity : BaseActivity() {

    val viewModel by viewModels<LoginViewModel>()

    private lateinit var binding: LandingButtonsBinding

    /**
     * Stays null until onCreate reads it; with extras present but no key, getBoolean yields false,
     * so null means the intent had no extras.
     */
    var fromDeepLink: Boolean? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the Google sign-in intent
        if (requestCode == 4321) {
            when (resultCode) {
                // With no Google helper, a successful result is dropped silently.
                Activity.RESULT_OK -> viewModel.googleSignInHelper?.let { helper ->
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                    try {
                        // getResult throws ApiException when sign-in failed; the catch turns that
                        // into a cancel, the same as a null account.
                        val account = task.getResult(ApiException::class.java)
                        if (account != null) {
                            helper.listener?.onSuccess(account.idToken)
                        } else {
                            helper.listener?.onCancel()
                        }
                    } catch (e: ApiException) {
                        helper.listener?.onCancel()
                    }
                }
                // A cancelled sign-in skips the helper and posts a LoginIdentity with code 4
                // straight to loginResult.
                Activity.RESULT_CANCELED -> viewModel.loginResult.setValue(
                    Event(LoginIdentity(4, null))
                )
            }
        } else {
            // Any request code other than 4321 goes here; nothing happens if the helper or its
            // callbackManager is null.
            viewModel.facebookLoginHelper?.apply {
                callbackManager?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LandingButtonsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewUtils.setStatusBarColor(window, this, android.R.color.transparent)

        binding.btnGoogle.visibility = View.VISIBLE
        // Outside production builds, a server picker is attached to the logo image.
        if (!ViewUtils.isProductionBuild(this)) {
            ServerPickerPopup(this, binding.image)
        }

        val eventBus = marginEmmitter
        // The top inset becomes the title's top margin and the bottom inset becomes the email
        // button's bottom margin; addDisposable ties the subscription to the activity.
        EventSubscriber(ToolbarInsetsCallback(2) { margins: Margins ->
            ViewUtils.setTopMargin(binding.tvTitle, margins.topInset)
            ViewUtils.setBottomMargin(binding.btnEmail, margins.bottomInset)
        }).also {
            eventBus.subscribe(it)
            addDisposable(it)
        }

        fromDeepLink = intent?.extras?.getBoolean("FROM_DEEP_LINK")
        val fromWidget = intent?.extras?.getBoolean("FROM_WIDGET")

        // fromWidget is null when there are no extras, so only an explicit true adds
        // Source=Widget.
        if (fromWidget == true) {
            viewModel.analytics.logEvent(
                AnalyticsEvent.CORE_LANDING_PRESENTED,
                hashMapOf(Pair("Source", "Widget"))
            )
        } else {
            viewModel.analytics.logEvent(AnalyticsEvent.CORE_LANDING_PRESENTED)
        }

        with(binding) {
            image.animate().alpha(1f).setDuration(200L)

            // First stage: x grows from 0.4 to 0.9 and y from 0.5 to 1.2 over 300 ms, pivoting at
            // the horizontal centre and 80% down the image; fillAfter keeps that overshoot as the
            // start of stage two.
            ScaleAnimation(
                0.4f,
                0.9f,
                0.5f,
                1.2f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.8f
            ).apply {
                duration = 300L
                fillAfter = true
                // When stage one ends, stage two eases both axes back to 1.0 over 1000 ms with a
                // damped cosine curve.
                setAnimationListener(AnimationCallbacks(
                    endAction = {
                        ScaleAnimation(
                            0.9f,
                            1.0f,
                            1.2f,
                            1.0f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.8f
                        ).apply {
                            duration = 1000L
                            interpolator = DampedCosineInterpolator()
                            fillAfter = true
                            image.startAnimation(this)
                        }
                    }
                ))
                image.startAnimation(this)
            }
        }

        binding.btnFacebook.setOnClick(FacebookButtonClick(this))
        binding.btnGoogle.setOnClick(GoogleButtonClick(this))
        binding.btnEmail.setOnClick(EmailButtonClick(this))

        // Observing with the activity as owner means events reach LoginActionHandler only while
        // the activity is active.
        viewModel.navigationEvents.observe(
            this,
            Observer(LoginActionHandler(this))
        )
    }

    companion object {
        const val NO_VALUE = 0
    }
}
