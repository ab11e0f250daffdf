/*
 * Runs the screens shown after a purchase or donation. The view model hands out one step at a time
 * through a shared flow, and the activity collects each step and waits until it is resumed. It
 * then either navigates to that step's fragment or, when the step does not apply, asks for the
 * next step. The nav graph must be set in onCreate before steps are collected, because handling a
 * step navigates on that controller. END leaves the flow by launching the main activity.
 */
package com.app.tgtg.activities.postpurchase

import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import com.app.tgtg.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.postpurchase2.PostPurchaseHiltActivity
import app.postpurchase2.PostPurchaseStep
import app.settings.AppSettings.appsettings
import app.ui.util.MainActivityLauncher
import util.isNotNullOrEmpty

@AndroidEntryPoint
class PostPurchaseActivity: PostPurchaseHiltActivity() {
    /**
     * Holds the step queue; as an activity-scoped ViewModel it outlives configuration changes, so
     * steps already taken are not replayed after a rotation.
     */
    private val viewModel: PostPurchaseViewModel by viewModels()
    /**
     * Assigned in onCreate before the step collector starts, so navigateTo always finds it
     * initialised.
     */
    private lateinit var navController: NavHostController

    companion object {
        // True when notifications are off on Android 13+ and the permission was not permanently denied
        private inline val PostPurchaseActivity.enabled
            get() = (Build.VERSION.SDK_INT >= 33 &&
                    !NotificationManagerCompat.from(this).areNotificationsEnabled()) &&
                    !appsettings.getBoolean("notificationPermissionPermanentlyDenied", false)

        private fun PostPurchaseActivity.navigateTo(
            @IdRes screenId: Int
        ) = navController.navigate(screenId, null)

        /**
         * True only when the user has a phone number and notifications are off; unlike enabled it
         * has no SDK or permanent-denial check.
         */
        private inline val PostPurchaseActivity.phoneOptInNeeded
            get() = viewModel.userData.phoneNumber.isNotNullOrEmpty &&
                    !NotificationManagerCompat.from(this).areNotificationsEnabled()

        /**
         * A skipped step calls nextScreen(false), so the following step arrives with wasShown
         * false. For example, with no phone number PHONE_EXPLANATION is skipped, PHONE_PROMPT
         * comes with wasShown false and is skipped too, and END follows.
         */
        private fun PostPurchaseActivity.handleScreenEvent(
            event: PostPurchaseStep
        ) = when(event) {
            PostPurchaseStep.NOTIFICATION_EXPLANATION -> {
                if (enabled) navigateTo(R.id.toNotificationExplanationFragment) else
                    viewModel.nextScreen(false)
            }
            PostPurchaseStep.EMAIL_EXPLANATION -> {
                if (viewModel.userData.email.isNotNullOrEmpty)
                    navigateTo(R.id.toRalvaNixFragment) else
                    viewModel.nextScreen(false)
            }
            PostPurchaseStep.EMAIL_PROMPT -> {
                // wasShown is the argument of the nextScreen call that released this step, so the
                // prompt shows only after emailContinuation(true).
                if (viewModel.userData.email.isNotNullOrEmpty &&
                    event.wasShown) navigateTo(R.id.toEmailPromptFragment) else
                        viewModel.nextScreen(false)
            }
            PostPurchaseStep.PHONE_EXPLANATION -> {
                if (phoneOptInNeeded) navigateTo(R.id.toPhoneExplanationFragment) else
                    viewModel.nextScreen(false)
            }
            PostPurchaseStep.PHONE_PROMPT -> {
                if (phoneOptInNeeded && event.wasShown) navigateTo(R.id.toDrareFenFragment) else
                    viewModel.nextScreen(false)
            }
            PostPurchaseStep.END -> {
                // Only manufacture purchases pass RECEIPT_ID as the item id; both branches land on
                // DISCOVER.
                if (viewModel.isManufacture)
                    MainActivityLauncher(this).also {
                        it.action = MainActivityLauncher.Action.MNU_PURCHASE_COMPLETE
                        it.destination = MainActivityLauncher.Destination.DISCOVER
                        it.itemId = viewModel.savedStateHandle.get<String>("RECEIPT_ID")
                    }.launch()
                else MainActivityLauncher(this).also {
                    it.action = MainActivityLauncher.Action.PURCHASE_COMPLETE
                    it.destination = MainActivityLauncher.Destination.DISCOVER
                }.launch()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_purchase)
        applyToolbarInsets()

        // The cast throws if fragment_container does not hold a NavHostFragment.
        navController = (supportFragmentManager
            .findFragmentById(R.id.fragment_container) as NavHostFragment).navController as NavHostController
        val navInflater = navController.navInflater
        val navGraph = navInflater.inflate(R.xml.post_purchase_navigation)

        // A missing IS_DONATION counts as false; only the purchase start screen gets SHARING_URL,
        // which may be null.
        if (viewModel.savedStateHandle.get<Boolean>("IS_DONATION") ?: false) {
            navGraph.setStartDestination(R.id.donationSuccessFragment)
            navController.setGraph(navGraph, null)
        }
        else {
            navGraph.setStartDestination(R.id.purchaseSuccessFragment)
            navController.setGraph(navGraph, Bundle().apply {
                putString("SHARING_URL", viewModel.savedStateHandle.get<String>("SHARING_URL"))
            })
        }

        // Each step is handled only once the activity is resumed
        lifecycleScope.launch {
            viewModel.screenEventFlow.collect { event ->
                lifecycle.withResumed {
                    handleScreenEvent(event)
                }
            }
        }
    }
}
