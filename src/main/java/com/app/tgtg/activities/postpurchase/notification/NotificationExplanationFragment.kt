/*
 * Shows a screen that explains notifications and then asks for the notification permission, using
 * a shared opt-in layout with its own texts and animation. The permission launcher is registered
 * in onViewCreated, and the positive button is what triggers it. Its callback records a permanent
 * denial in app settings and saves the opt-in result through the screen's own view model. It then
 * moves the activity-scoped post-purchase flow forward only if permission was granted. The
 * negative button saves false and always moves the flow forward, passing true.
 */
package com.app.tgtg.activities.postpurchase.notification

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import com.airbnb.lottie.LottieCompositionFactory
import listeners.SafeClickListener
import app.databinding.OptInTemplateBinding
import app.inappupdate.InAppUpdateActivity
import app.notification.explanation.CompositionResultListener
import app.notification.explanation.NegativeButtonMarginsApplier
import notificationoptin.NotificationExplanationFragmentBase
import app.settings.AppSettings as AppSettings2
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import kotlinx.coroutines.launch

class NotificationExplanationFragment : NotificationExplanationFragmentBase() {
    private val viewModel by activityViewModels<PostPurchaseViewModel>()
    private val explanationViewModel by viewModels<NotificationExplanationViewModel>()
    var binding: OptInTemplateBinding? = null
    /**
     * Disposes the bottom-margin subscription, and stays null when the activity is not an
     * InAppUpdateActivity or has no emitter.
     */
    private var marginsDisposer: (() -> Unit)? = null

    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OptInTemplateBinding.inflate(layoutInflater)

        return binding?.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops margin updates from reaching the fragment once its view is gone, and resetting the
        // field to null means a second call does nothing.
        marginsDisposer?.invoke()
        marginsDisposer = null

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) {
                // Denied without a rationale to show: the user has blocked the permission for good
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.POST_NOTIFICATIONS)) {
                    // Nothing in this class ever sets the flag back to false, so once a denial
                    // with no rationale is seen, it stays recorded.
                    AppSettings2.appsettings.edit().putBoolean("notificationPermissionPermanentlyDenied", true).apply()
                }
            }

            // The opt-in value is saved for both outcomes, and it runs in viewModelScope, so the
            // view model's lifetime controls the write rather than the view's.
            explanationViewModel.viewModelScope.launch {
                explanationViewModel.userRepository.updatePushOptIn(isGranted)
            }

            // After a denial the screen stays where it is, and the user can tap the request again
            // or choose the negative button.
            if (isGranted) {
                viewModel.nextScreen(false)
            }
        }

        // The non-null assertion depends on onCreateView having set the binding just before this
        // method runs.
        binding!!.apply {
            headerView.text = getString(R.string.notification_explanation_title)

            descriptionView.text = getString(R.string.notification_explanation_description)

            positiveButton.text = getString(R.string.notification_explanation_positive_button)
            negativeButton.text = getString(R.string.notification_explanation_negative_button)

            // The animation asset is loaded asynchronously, and the result goes to the listener,
            // which is given this fragment.
            LottieCompositionFactory.fromAsset(requireContext(), "notifications.json")
                .addListener(CompositionResultListener(this@NotificationExplanationFragment))

            animationView.playAnimation()

            positiveButton.setOnClickListener(SafeClickListener {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            })

            // Declining saves false directly, without asking the system for the permission.
            negativeButton.setOnClickListener(SafeClickListener {
                explanationViewModel.viewModelScope.launch {
                    explanationViewModel.userRepository.updatePushOptIn(false)
                }

                viewModel.nextScreen(true)
            })

            // Keep the negative button clear of the bottom inset reported by the activity
            (requireActivity() as? InAppUpdateActivity)?.marginEmmitter?.subscribe(
                NegativeButtonMarginsApplier(this@NotificationExplanationFragment)
            )?.also { disposable -> marginsDisposer = { disposable.dispose() } }
        }

        // Logged again each time the view is created, not once per fragment instance.
        EventTrackingManager.instance.logEvent(AnalyticsEvent.SCREEN_POST_PURCHASE_NOTIFICATION)
    }
}
