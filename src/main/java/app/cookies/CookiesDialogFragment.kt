/*
 * Shows a tracking-consent dialog sized to 90% of the screen and turns the user's choice into
 * stored consent and started tracking. The buttons, text taps, the optional switch and the back
 * gesture all route through the view model. Closing paths except the switch end in
 * onAcceptClicked, which writes consent fields on the view model and calls initialiseAllTracking.
 * That method compares the dialog's consent state with the one stored in AppSettings and starts
 * only the tracking whose flag turned on. It then calls the confirm listener and dismisses.
 */
package app.cookies

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.app.tgtg.activities.tabmorestuff.legal.privacy.trackingconsent.TrackingConsentViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.core.os.BuildCompat as SdkCompat
import app.databinding.TrackingConsentBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import push.PushRegistrar
import app.settings.AppSettings
import app.order.db.UserDataManager

/**
 * The two callbacks are constructor arguments; only onConfirmListener is invoked here, just before
 * dismiss.
 */
class CookiesDialogFragment(
    val onConfirmListener: (() -> Unit)? = null,
    val onDismissListener: (() -> Unit)? = null
) : BaseCookiesDialogFragment() {
    val viewModel: TrackingConsentViewModel by viewModels()
    @Inject
    lateinit var userDataManager: UserDataManager
    @Inject
    lateinit var eventTrackingManager: EventTrackingManager
    /**
     * Set in onCreateView and force-unwrapped in onViewCreated, so onViewCreated must run after
     * onCreateView.
     */
    var binding: TrackingConsentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TrackingConsentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // On a 1080x2400 display this gives a 972x2160 window.
        val height = (getDisplayMetrics(requireContext()).heightPixels * 0.9).toInt()
        val width = (getDisplayMetrics(requireContext()).widthPixels * 0.9).toInt()
        dialog?.window?.setLayout(width, height)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The icon, description and header taps call onAcceptClicked with its default false. The
        // negative button passes the switch value, and the positive button passes true.
        binding!!.apply {
            viewModel.apply {
                iconView.setOnClickListener {
                    onAcceptClicked()
                }
                firstSwitch.setOnClickListener {
                    setOptionalCookies(firstSwitch.isChecked)
                }
                descriptionText.setOnClickListener {
                    onAcceptClicked()
                }
                headerText.setOnClickListener {
                    onAcceptClicked()
                }
                negativeButton.setOnClickListener {
                    onAcceptClicked(firstSwitch.isChecked)
                }
                positiveButton.setOnClickListener {
                    onAcceptClicked(true)
                }

                // Turning off outside taps means the dialog can't close without a button tap, text
                // tap or back press.
                dialog?.setCanceledOnTouchOutside(false)
                setViewModel(viewModel)
                lifecycleOwner = this@CookiesDialogFragment
                // The view model gets the state from AppSettings.getConsentState().duplicate();
                // initialiseAllTracking later compares its value with a fresh read from
                // AppSettings.
                consentState.value = AppSettings.getConsentState().duplicate()
                markShown()
                if (isFromAppStart) {
                    consentScreenShown()
                }
                // On Android 13 and later, back is handled by a callback registered at overlay
                // priority. The same lazy instance is unregistered in onDestroy.
                if (SdkCompat.isAtLeastT()) {
                    dialog?.onBackInvokedDispatcher?.let {
                        it.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, onBackInvokedCallback)
                    }
                }
                eventTrackingManager.logEvent(AnalyticsEvent.SCREEN_TRACKING_OPTIN)

            }
        }
    }

    /**
     * The set, mark and stamp calls run before initialiseAllTracking, so those changes are made
     * before the consent state is stored and pushed.
     */
    fun onAcceptClicked(optedIn: Boolean = false) {
        viewModel.apply {
            setOptedIn(optedIn)
            markAcknowledged()
            stampConsentTime()
            stampOptInTime()
            if (isFromAppStart) {
                consentScreenAccepted()
            }
            initialiseAllTracking()
            eventTrackingManager.logEvent(
                AnalyticsEvent.ACTION_TRACKING_OPTIN,
                "Opt_In",
                "Back"
            )
        }
        onConfirmListener?.invoke()
        dismiss()
    }

    fun initialiseAllTracking() {
        // The repository update runs in a coroutine tied to the host activity's lifecycle. The local
        // settings below are written at once and do not wait for it.
        requireActivity().lifecycleScope.launch {
            viewModel.apply {
                viewModel.userRepository.updateTrackingConsent(consentState.value)
            }
        }
        // The stored state must be read before setConsentState overwrites it, or no change would
        // ever be detected. Nothing runs when the view model holds a null value.
        viewModel.consentState.run {
            value?.let { c ->
                val oldValue = AppSettings.getConsentState()
                AppSettings.setConsentState(c)
                // For example, if the stored optedIn is false and the new one is true, push
                // registration and analytics start. If optedIn is unchanged but marketingEnabled
                // flips, only setBrazeAdvertisingId runs.
                if (!oldValue.optedIn && c.optedIn) {
                    PushRegistrar.getInstance().register()
                    FirebaseAnalytics.getInstance(requireContext()).setAnalyticsCollectionEnabled(true)
                    eventTrackingManager.initAmplitude(requireActivity().application)
                    eventTrackingManager.initBraze(requireActivity().application)
                    eventTrackingManager.syncBrazeUser(
                        userDataManager.getUserData(),
                        userDataManager.getUserSettings()
                    )
                    eventTrackingManager.setUserId2(userDataManager.getUserData())
                } else if (oldValue.marketingEnabled != c.marketingEnabled) {
                    eventTrackingManager.setBrazeAdvertisingId()
                }
                // This check stands apart from the branch above, so a first opt-in that also
                // enables marketing runs both.
                if (!oldValue.marketingEnabled && c.marketingEnabled) {
                    eventTrackingManager.initAppsFlyer(requireActivity().application)
                }
            }
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun onDestroy() {
        super.onDestroy()
        if (SdkCompat.isAtLeastT()) {
            dialog?.onBackInvokedDispatcher?.let {
                it.unregisterOnBackInvokedCallback(onBackInvokedCallback)
            }
        }
    }

    /**
     * Lazy, so one instance is shared by register and unregister; a new lambda would not match at
     * unregister time.
     */
    private val onBackInvokedCallback by lazy {
        OnBackInvokedCallback {
            onAcceptClicked()
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // The accept runs on the non-UP event, so it fires once per press. The handler
                // returns true for both halves, so the dialog's default back-cancel never runs.
                if (event.action != KeyEvent.ACTION_UP) {
                    onAcceptClicked()
                }
                true
            } else {
                false
            }
        }
    }

    /**
     * Fills the metrics from the default display of the window service.
     */
    fun getDisplayMetrics(context: Context): DisplayMetrics {
        val metrics = DisplayMetrics()
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        display.getMetrics(metrics)
        return metrics
    }
}
