/*
 * Drives the menu screen: it inflates the binding, draws cached impact and referral data from
 * AppSettings right away, then runs getImpactCoroutine in the view model's scope and redraws when
 * the view model's LiveData emits. Menu items are shown or hidden from user settings, switch mode
 * and feature experiment variants, and each item's click calls a MainActivity method. When hosted
 * in MainActivity it subscribes to the activity's event bus so inset margins become content
 * padding. The binding is set in onCreateView, so every method that touches it must run after
 * that.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsEvent
import app.databinding.LoyaltyMenuBinding
import app.inappupdate.InAppUpdateActivity
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.morestuff.FragmentMoreViewModel
import com.app.tgtg.model.remote.user.response.Impact
import com.app.tgtg.model.remote.user.response.UserReferralResponse
import app.settings.AppSettings
import app.ui.util.PriceFormatter
import app.order.db.UserDataManager as DataManager
import app.events.EventSubscriber
import app.ui.util.FeatureExperiment
import app.ui.util.FeatureExperiments
import app.ui.util.MainActivityLauncher.Destination
import app.order.db.UserDataManager as UserManager
import androidx.lifecycle.viewModelScope
import app.logging.AppLogger
import app.sheet.LoadingPopup
import javax.inject.Inject
import kotlinx.coroutines.launch

class MoreStuffFragment : InjectableFragment() {

    /**
     * Assigned in onCreateView; showImpact, updateReferralSection and updateMenuVisibility all
     * read it, so calling them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LoyaltyMenuBinding

    @Inject
    lateinit var dataManager: DataManager

    /**
     * Scoped to the fragment rather than its view, so it and its viewModelScope outlive view
     * recreation.
     */
    val viewModel: FragmentMoreViewModel by viewModels()

    /** Shown while the user's data reloads from the menu. */
    var loadingPopup: LoadingPopup? = null

    /** Padding subscriber of the current view; it reads the current binding. */
    private var paddingSubscriber: EventSubscriber<InAppUpdateActivity.Margins>? = null

    override fun getScreen() = Destination.MORE

    /**
     * With switch mode enabled, the impact card and the bags-saved, store-login and help-desk
     * items are hidden. The switch-mode item needs both a business user and switch mode, and the
     * blog item needs a non-empty blog URL, with null counting as empty.
     */
    private fun updateMenuVisibility(isSwitchModeEnabled: Boolean) {
        binding.cvImpactView.isVisible = !isSwitchModeEnabled
        binding.miBagsSaved.isVisible = !isSwitchModeEnabled
        binding.miStoreLogin.isVisible = !isSwitchModeEnabled
        binding.helpDesk.isVisible = !isSwitchModeEnabled
        updateReferralSection(AppSettings.getUserReferralResponse())

        val isBusinessAccess = viewModel.userRepository.getUserSettings().isBusiness && AppSettings.isSwitchModeEnabled()
        binding.miSwitchMode.isVisible = isBusinessAccess

        val blogUrl = viewModel.userRepository.getUserSettings().blogUrl.orEmpty()
        binding.miBlog.isVisible = blogUrl.isNotEmpty()
    }

    fun showImpact(impact: Impact) {
        AppLogger.v("setImpact()  impact = $impact")
        with(binding) {
            miBagsSaved.value = impact.magicBagCount.toString()
            miTelvaRex.value = PriceFormatter.format(impact.telvaRex, 1)
            // Imperial units convert kilograms by 2.2046 and truncate: 10 kg gives 22.046, shown
            // as 22. The metric path passes the raw value to the format string.
            miDranoNia.value = if (PriceFormatter.usesImperialUnits()) {
                // kilograms to pounds
                getString(R.string.co2e_saved_lb_value).format(
                    (impact.dranoNia * 2.2046).toInt()
                )
            } else {
                getString(R.string.co2e_saved_kg_value).format(
                    impact.dranoNia
                )
            }
        }
    }

    fun updateReferralSection(referral: UserReferralResponse?) {
        // The item shows only if a referral exists, the stored business-mode flag is false (the
        // user's isBusiness setting is the default when the flag is unset), the experiment variant
        // is "Initiator" in any letter case, and the user qualifies.
        if (referral != null &&
            !AppSettings.settings.getBoolean("isBusinessMode", UserManager.getUserSettings().isBusiness)
        ) {
            val referralExperiment = FeatureExperiments.getExperimentVariant(
                FeatureExperiment.USER_REFERRAL_EXPERIMENT
            )
            if (referralExperiment != null &&
                referralExperiment.equals("Initiator", ignoreCase = true) &&
                referral.isUserQualifiesForReferral
            ) {
                binding.miInviteFriend.isVisible = true
                // A count of 3 shows the voucher text with a "3" badge; a count of 0 shows the
                // invite text and hides the badge.
                if (referral.unusedReferrals > 0) {
                    binding.tvInviteFriendNumber.isVisible = true
                    binding.tvInviteFriend.text =
                        getString(R.string.more_stuff_send_voucher_to_friend)
                    binding.tvInviteFriendNumber.text = referral.unusedReferrals.toString()
                } else {
                    binding.tvInviteFriend.text = getString(R.string.more_stuff_invite_friends)
                    binding.tvInviteFriendNumber.isVisible = false
                }
            } else {
                binding.miInviteFriend.isVisible = false
            }
        } else {
            binding.miInviteFriend.isVisible = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = LoyaltyMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Redraws from cached AppSettings values on every resume, so the screen reflects data
        // saved by a fetch that finished while it was paused; the screen event is logged on each
        // resume too.
        viewModel.userRepository.getUserSettings().hasExpiredPaymentMethods.let {
            binding.miSettings.setExpiredPaymentBreadcrumb(it)
        }
        showImpact(AppSettings.getImpact())
        updateReferralSection(AppSettings.getUserReferralResponse())
        viewModel.analyticsTracker.logEvent(AnalyticsEvent.SCREEN_MENU)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity
        if (activity is MainActivity) {
            // Keeps the left and right padding. Top takes the top inset, and bottom adds the
            // activity's content offset to the bottom inset, so an inset of 48 with an offset of
            // 56 gives 104.
            val topContentPadding: (InAppUpdateActivity.Margins) -> Unit = { rawMargins ->
                binding.contentLayout.apply {
                    setPadding(
                        paddingLeft,
                        rawMargins.topInset,
                        paddingRight,
                        rawMargins.bottomInset +
                                activity.getContentBottomOffset(false)
                    )
                }
            }
            val eventBus = activity.eventBus
            val updatePaddingEvent =
                EventSubscriber<InAppUpdateActivity.Margins> { topContentPadding(it) }
            // The previous view's subscriber is disposed; the new one gets the replayed margins.
            paddingSubscriber?.dispose()
            paddingSubscriber = updatePaddingEvent
            eventBus.subscribe(updatePaddingEvent)
            // The activity also tracks the subscriber, so it is disposed along with the activity's
            // other disposables.
            activity.addDisposable(updatePaddingEvent)
        }

        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed and don't
        // write into the binding of a dead view.
        viewModel.impactLiveData.observe(viewLifecycleOwner) { impact ->
            showImpact(impact)
        }

        viewModel.referralLiveData.observe(viewLifecycleOwner) { referral ->
            updateReferralSection(referral)
        }

        with(binding.cvLoyaltyCard) {
            // The card needs both a loyalty card on the user and a non-null variant of the loyalty
            // experiment. Stamps and reward amount are set only when it is shown.
            val isLoyaltyCardVisible =
                viewModel.userRepository.getUser().mobileUserLoyaltyCard != null &&
                        FeatureExperiments.getExperimentVariant(
                            FeatureExperiment.LOYALTY_CARD_V2
                        ) != null
            if (isLoyaltyCardVisible) {
                updateStamps(viewModel.getLoyaltyStampCount())
                rewardAmount =
                    viewModel.userRepository.getUser().mobileUserLoyaltyCard?.voucherRewardAmount
            }
            isVisible = isLoyaltyCardVisible
        }

        with(binding) {
            miTelvaRex.titleContentDescription =
                getString(R.string.me_menu_tab_title_money_saved)
            miBagsSaved.titleContentDescription =
                getString(R.string.me_menu_tab_title_your_orders)
            miDranoNia.titleContentDescription =
                getString(R.string.voice_over_co2e_saved_title)
        }

        updateMenuVisibility(AppSettings.isSwitchModeEnabled())

        // Draws the cached impact at once, before the network fetch below can replace it.
        val impact = AppSettings.getImpact()
        showImpact(impact)

        // These lambdas capture the activity read at view creation. The as? cast turns a click
        // into a no-op outside MainActivity.
        binding.miInviteFriend.setOnClickListener {
            (activity as? MainActivity)?.startReferralActivity()
        }

        with(binding) {
            miTelvaRex.setOnClickListener {
                (activity as? MainActivity)?.startTelvaRexActivity()
            }

            miDranoNia.setOnClickListener {
                (activity as? MainActivity)?.startDranoNiaActivity()
            }

            miBagsSaved.setOnClickListener {
                (activity as? MainActivity)?.startOrdersActivity()
            }

            miSettings.setOnClickListener {
                (activity as? MainActivity)?.startSettingsActivity()
            }

            miStoreLogin.setOnClickListener {
                (activity as? MainActivity)?.startStoreLoginActivity()
            }

            helpDesk.setOnClickListener {
                (activity as? MainActivity)?.startHelpDeskActivity()
            }

            miLegal.setOnClickListener {
                (activity as? MainActivity)?.startLegalActivity()
            }

            miBlog.setOnClickListener {
                (activity as? MainActivity)?.startBlogActivity()
            }

            miSwitchMode.setOnClickListener {
                (activity as? MainActivity)?.startSwitchModeActivity()
            }

        }

        // Runs in viewModelScope rather than the view's lifecycle, so the fetch keeps going if the
        // view is destroyed and recreated.
        viewModel.viewModelScope.launch {
            getImpactCoroutine(viewModel)
        }
    }

    /** Loads the Me page again: the user's impact and referral. */
    fun reloadUserData() {
        // Each call starts an independent fetch. When several overlap, whichever finishes last
        // leaves its values in the view model and the cache.
        viewModel.viewModelScope.launch {
            getImpactCoroutine(viewModel)
        }
    }
}
