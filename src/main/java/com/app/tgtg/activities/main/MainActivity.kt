/*
 * Runs the main screen: bottom navigation items map to Destination tabs, and each tab's fragment
 * is kept in the fragment manager under the destination's name, shown or hidden by showTab.
 * onCreate builds the navigation, handles the launching intent, observes the view model's results
 * and starts the startup jobs. onResume and onPause pause and resume the popup queue and the
 * banner countdown. The static flags refreshRequested and firstResume decide whether a resume
 * reloads the orders and recreates the current tab. Popups picked by the queue come back through
 * showPopup, which draws each step type as a banner, a tooltip or a ConfirmPopup.
 */
package com.app.tgtg.activities.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.databinding.HomeActivityBinding
import app.discover2.DiscoverFragment
import app.discover2.OnboardingStep
import app.events.observeEvent
import app.favorites.FragmentFavorites
import app.fragment.MoreStuffFragment
import app.inappupdate.InAppUpdateActivity
import app.main.jobs.BannerCountdownRunnable
import app.main.jobs.CancelOrderStateHandler
import app.main.jobs.CheckPushToken
import app.main.jobs.CloseNavigatorAction
import app.main.jobs.CollectionTimeChangedDismissHandler
import app.main.jobs.CollectionTimeChangedOkHandler
import app.main.jobs.CollectionTimeChangedShow
import app.main.jobs.FetchUserSettings
import app.main.jobs.HideOverlayAction
import app.main.jobs.HideOverlayShowManufacturerAction
import app.main.jobs.MainNavigator
import app.main.jobs.MainObserversSetup
import app.main.jobs.MainObserversSetup2
import app.main.jobs.MenuScrollToTopListener
import app.main.jobs.NavigateAndRefreshAction
import app.main.jobs.OnboardingStepListener
import app.main.jobs.OrderBannerClickHandler
import app.main.jobs.OrderListClickHandler
import app.main.jobs.OrdersChangedHandler
import app.main.jobs.RateableOrdersFetch
import app.main.jobs.RefreshBindingAction
import app.main.jobs.RefreshOrdersJob
import app.main.jobs.ResolutionResultHandler
import app.main.jobs.SplashHiddenJob
import app.main.jobs.TrackSeeOrderAction
import app.main.jobs.VoucherListOpener
import app.manufacturer.ui.ManufacturerFragment
import app.mystore.MyStoreFragment
import app.order.db.UserDataManager
import app.postpurchase.CollectionTimeChangedDismissInvoker
import app.postpurchase.CollectionTimeChangedShowInvoker
import app.postpurchase.ContentCardClickListener
import app.postpurchase.DismissPopupStepFour
import app.postpurchase.DismissPopupStepNine
import app.postpurchase.DismissPopupStepTwo
import app.postpurchase.MainEventQueue
import app.postpurchase.OnboardingTooltipPopup
import app.postpurchase.OrderItemHolder
import app.postpurchase.OrderPopupStep
import app.postpurchase.PopupCallback
import app.postpurchase.PostPurchaseStep
import app.postpurchase.ReceiptsPickupStep
import app.postpurchase.ReviewPromptEvent
import app.postpurchase.ShowAction
import app.postpurchase.TooltipCloseClickListener
import app.postpurchase.TooltipDismissClickListener
import app.postpurchase.VoucherDetailsStep
import app.postpurchase.VoucherListInvoker
import app.sheet.ConfirmPopup
import app.settings.AppSettings
import app.ui.main.BrowseNavigator
import app.ui.util.MainActivityLauncher
import app.ui.util.MainActivityLauncher.Destination
import app.ui.util.PickupTimeFormatter
import app.ui.util.ViewUtils
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.app.tgtg.R
import com.app.tgtg.activities.BaseActivity
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.tabmorestuff.impact.dranonia.DranoNiaActivity
import com.app.tgtg.activities.tabmorestuff.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabmorestuff.impact.telvarex.TelvaRexActivity
import com.app.tgtg.activities.tabmorestuff.invitefriends.InviteFriendsActivity
import com.app.tgtg.activities.tabmorestuff.legal.LegalActivity
import com.app.tgtg.activities.tabmorestuff.settings.SettingsActivity
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.tabmorestuff.settings.solbenia.SolbeNiaActivity
import com.app.tgtg.activities.tabmorestuff.storelogin.storesignup.StoreSignupActivity
import com.app.tgtg.listeners.FavoritesForSaleListener
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.voucher.Voucher
import io.reactivex.Observable
import kotlinx.coroutines.launch
import util.CoroutineUtils
import java.util.concurrent.TimeUnit

/**
 * The main screen: the bottom navigation with its tabs (discover, browse, favourites, me, my store
 * and delivery), the order banner with its pickup countdown and the popup queue shown over the
 * tabs (orders ready, collection time changed, vouchers, onboarding tooltips).
 */
class MainActivity : BaseActivity(), PopupCallback, InstallStateUpdatedListener, FavoritesForSaleListener {

    /**
     * Both flags are static, so they are shared by every instance in the process; onResume clears
     * firstResume and refreshContent clears refreshRequested.
     */
    companion object {
        /** Set when a screen opened from here asks the tabs to reload their content on return. */
        @JvmStatic
        var refreshRequested = false

        /** Set by the order screens so the next resume reloads orders and popups. */
        @JvmStatic
        var firstResume = true
    }

    /**
     * Set in onCreate. Most methods dereference it with !! and must not run before then;
     * updateFavoritesState, getContentBottomOffset and showPopup return early while it is null.
     */
    var binding: HomeActivityBinding? = null

    /**
     * Created on first access from the three providers built on this activity, so it lives in this
     * activity's view model store.
     */
    val viewModel: MainActivityViewModel by ViewModelLazy(
        MainActivityViewModel::class,
        ViewModelStoreProvider(this),
        DefaultViewModelFactoryProvider(this),
        ViewModelCreationExtrasProvider(this)
    )

    /**
     * Built in onCreate; being lateinit, any use before that throws. showOnboardingTooltip reads
     * the current fragment from it and startOrdersActivity delegates to it.
     */
    lateinit var navigator: MainNavigator

    /**
     * Built in onCreate; onPause pauses it and onResume resumes it. Requests reach it through
     * showVoucherPopup and queueOnboardingTooltip.
     */
    lateinit var popupQueue: MainEventQueue

    /** Insets of the window as they change; tabs subscribe to pad their content. */
    val eventBus: Observable<Margins>
        get() = marginEmmitter

    /** Set when the screen was opened from the favourites widget; the favourites tab reads and clears it. */
    var fromWidget: Boolean = false

    /** Whether the delivery tab is shown in the bottom navigation. */
    var menuItemVisible: Boolean = false

    /**
     * Holds no state of its own and mirrors menuItemVisible.
     */
    val showManufacturerItems: Boolean
        get() = menuItemVisible

    /**
     * Registered as a property initializer, so registration happens while the activity is
     * constructed, before it starts, as the result API requires.
     */
    val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback)

    /**
     * The countdown currently posting itself on the alert banner. It is kept so that onPause,
     * hideAlertBanner and a new banner can remove it, which keeps at most one loop running.
     */
    private var bannerCountdown: Runnable? = null

    /**
     * Written only by setOverlayVisibility.
     */
    private var overlayVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.home_activity)
        navigator = MainNavigator(this)
        popupQueue = MainEventQueue(this)

        val bottomNavigation = binding!!.bottomNavigationView
        bottomNavigation.inflateMenu(R.menu.main_bottom_navigation)
        bottomNavigation.menu.findItem(R.id.item_discover).setOnMenuItemClickListener(MenuScrollToTopListener(this))
        val deliveryItem = bottomNavigation.menu.findItem(R.id.item_manufacturer)
        // The delivery tab's visibility starts from the saved user settings; the listener set next
        // lets later settings changes toggle it, and onDestroy removes that listener again.
        menuItemVisible = UserDataManager.getUserSettings().showManufacturerItems
        deliveryItem.isVisible = menuItemVisible
        UserDataManager.settingsListener = MenuVisibilityListener(deliveryItem, this)
        // The first item's title must match the business mode before handleIntent picks and
        // selects a tab.
        showBusinessModeTab(isBusinessMode())
        // Each selection is turned into a destination and shown; returning true lets the item
        // display as selected.
        bottomNavigation.setOnItemSelectedListener { item ->
            showTab(destinationOf(item.itemId))
            true
        }

        // Runs after the navigation is built, because it sets selectedItemId and calls showTab.
        handleIntent(intent)

        viewModel.ordersResult.observeEvent(this, OrdersChangedHandler(this))
        viewModel.cancelOrderResult.observeEvent(this, CancelOrderStateHandler(this))
        // Any boolean result recreates the current tab.
        viewModel.booleanResult.observeEvent(this) { refreshContent() }

        // Both setups run in lifecycleScope and are cancelled when the activity is destroyed.
        lifecycleScope.launch { MainObserversSetup(this@MainActivity)() }
        lifecycleScope.launch { MainObserversSetup2(this@MainActivity).run() }
        // In the view model's scope, CheckPushToken starts only after FetchUserSettings returns.
        viewModel.viewModelScope.launch {
            FetchUserSettings(viewModel)()
            CheckPushToken(viewModel)()
        }

        // A flexible update is offered once per start; its result comes back with request 1269.
        getAppUpdateManager().appUpdateInfo.addOnSuccessListener { ResolutionResultHandler(this)(it) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this intent rather than the one that first
        // created the activity.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Popups may be shown again once the screen is in front.
        popupQueue.paused = false
        // The callback is removed before posting, so a resume after a pause never leaves two
        // loops, and the text updates at once.
        bannerCountdown?.let { countdown ->
            binding?.alertBanner?.let { it.removeCallbacks(countdown); it.post(countdown) }
        }
        // On the first resume of the process, or after a refresh was requested, orders and
        // rateable orders are reloaded once. For example, with firstResume false and
        // refreshRequested true, orders reload and refreshContent then recreates the tab.
        if (firstResume || refreshRequested) {
            firstResume = false
            viewModel.viewModelScope.launch {
                RefreshOrdersJob(viewModel)()
                RateableOrdersFetch(viewModel)()
            }
        }
        if (refreshRequested) {
            // refreshContent also resets refreshRequested, so the next resume does not reload
            // again.
            refreshContent()
        }
    }

    override fun onPause() {
        super.onPause()
        // The countdown reposts itself every second; removing it here stops the loop while the
        // screen is hidden.
        popupQueue.paused = true
        bannerCountdown?.let { binding?.alertBanner?.removeCallbacks(it) }
    }

    override fun onDestroy() {
        // Only a MenuVisibilityListener is cleared; a listener of any other type is left in place.
        if (UserDataManager.settingsListener is MenuVisibilityListener) {
            UserDataManager.settingsListener = null
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Order list and order details: orders may have changed.
            1000, 333 -> {
                // onActivityResult runs before the following onResume, so that resume reloads the
                // orders and recreates the current tab. Other codes, such as 710 and 2 from the
                // store login and legal screens, change nothing here.
                refreshRequested = true
            }
            // The flexible update was declined or failed: nothing else to do.
            1269 -> {}
        }
    }

    private fun handleIntent(intent: Intent) {
        // When the extra is absent, the previous value is kept rather than reset to false.
        fromWidget = intent.getSerializableExtra("FROM_WIDGET") as? Boolean ?: fromWidget
        val destination = intent.getSerializableExtra("DESTINATION") as? Destination ?: Destination.DEFAULT
        val action = intent.getSerializableExtra("ACTION") as? MainActivityLauncher.Action ?: MainActivityLauncher.Action.NONE
        val query = intent.getStringExtra("TOKEN")
        if (query != null) {
            // The splash job gets the token in the view model's scope, independent of the tab
            // chosen below.
            viewModel.viewModelScope.launch { SplashHiddenJob(viewModel, query)() }
        }
        // The action wins over the destination. For example, MNU_PURCHASE_COMPLETE with
        // destination FAVORITES shows MANUFACTURER, and DEFAULT in business mode shows MY_STORE.
        val tab = when {
            action == MainActivityLauncher.Action.FORCE_SHOW_DISCOVER -> Destination.DISCOVER
            action == MainActivityLauncher.Action.MNU_PURCHASE_COMPLETE -> Destination.MANUFACTURER
            destination == Destination.DEFAULT -> if (isBusinessMode()) Destination.MY_STORE else Destination.DISCOVER
            else -> destination
        }
        if (action == MainActivityLauncher.Action.PURCHASE_COMPLETE || action == MainActivityLauncher.Action.MNU_PURCHASE_COMPLETE) {
            // After a purchase, the next onResume reloads the orders and recreates the tab.
            refreshRequested = true
        }
        // A campaign code opened before sign-up is offered once the new account's main screen opens.
        AppSettings.appsettings.getString("deeplink_voucher_code", null)?.takeIf { action == MainActivityLauncher.Action.SIGNED_UP }?.let {
            startActivity(Intent(this, AddVoucherActivity::class.java).putExtra("code", it).putExtra("IS_ONBOARDING", true))
        }
        // The navigation item is selected first, then the tab is shown directly.
        binding!!.bottomNavigationView.selectedItemId = menuIdOf(tab)
        showTab(tab)
    }

    /**
     * Both must hold: the view model reports a business user, and the stored isBusinessMode flag
     * (which defaults to the settings' isBusiness) is true. A user who is not a business user is
     * never in business mode, whatever is stored.
     */
    private fun isBusinessMode(): Boolean =
        viewModel.isBusinessUser() && AppSettings.settings.getBoolean("isBusinessMode", UserDataManager.getUserSettings().isBusiness)

    private fun menuIdOf(destination: Destination): Int = when (destination) {
        // MY_STORE shares the first item, whose title showBusinessModeTab switches.
        Destination.MY_STORE -> R.id.item_discover
        Destination.BROWSE, Destination.LIST, Destination.MAP -> R.id.item_browse
        Destination.FAVORITES -> R.id.item_favorites
        Destination.MORE -> R.id.item_more
        Destination.MANUFACTURER -> R.id.item_manufacturer
        else -> R.id.item_discover
    }

    /**
     * The first item and any unknown id resolve through the current business mode, so MY_STORE
     * maps back to itself only while business mode is on.
     */
    private fun destinationOf(menuId: Int): Destination = when (menuId) {
        R.id.item_browse -> Destination.BROWSE
        R.id.item_favorites -> Destination.FAVORITES
        R.id.item_more -> Destination.MORE
        R.id.item_manufacturer -> Destination.MANUFACTURER
        else -> if (isBusinessMode()) Destination.MY_STORE else Destination.DISCOVER
    }

    /** The first tab is the my store tab in business mode, else the discover tab. */
    private fun showBusinessModeTab(businessMode: Boolean) {
        binding!!.bottomNavigationView.menu.findItem(R.id.item_discover)
            .setTitle(if (businessMode) R.string.main_tab_my_store else R.string.main_tab_discover)
    }

    /** The tag a tab's fragment is kept under; list and map are both the browse tab. */
    private fun tagOf(destination: Destination): Destination = when (destination) {
        // Fragments are tagged with the destination's name, so LIST and MAP both reuse the
        // fragment tagged BROWSE.
        Destination.LIST, Destination.MAP -> Destination.BROWSE
        Destination.DEFAULT -> Destination.DISCOVER
        else -> destination
    }

    /** A new fragment for the tab. */
    fun createTabFragment(destination: Destination): Fragment = when (tagOf(destination)) {
        // The URL is read when the fragment is created; a changed URL appears only after the
        // fragment is created again, as refreshContent does.
        Destination.MY_STORE -> MyStoreFragment.Factory.newInstance(UserDataManager.getUserSettings().myStoreUrl)
        Destination.BROWSE -> BrowseNavigator()
        Destination.FAVORITES -> FragmentFavorites()
        Destination.MORE -> MoreStuffFragment()
        Destination.MANUFACTURER -> ManufacturerFragment()
        else -> DiscoverFragment()
    }

    /** Shows the tab's fragment (created on first use) and hides the others, capped at CREATED so that their observers pause. */
    fun showTab(destination: Destination) {
        val tab = tagOf(destination)
        // Records the current tab; refreshContent reads it to know which tab to recreate.
        MainNavigator.defaultTab = tab
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Every fragment with a different tag is hidden, tab or not.
        for (fragment in fragmentManager.fragments) {
            if (fragment.tag != tab.name) {
                transaction.hide(fragment).setMaxLifecycle(fragment, Lifecycle.State.CREATED)
            }
        }
        val existing = fragmentManager.findFragmentByTag(tab.name)
        // The first visit adds a new fragment; later visits show the kept one, so its state
        // survives switching tabs.
        if (existing == null) {
            transaction.add(R.id.content_frame, createTabFragment(tab), tab.name)
        } else {
            transaction.show(existing).setMaxLifecycle(existing, Lifecycle.State.RESUMED)
        }
        // Committing now lets a findFragmentByTag right after this see the result; allowing state
        // loss keeps it from throwing once state has been saved.
        transaction.commitNowAllowingStateLoss()
    }

    /** Shows the given fragment as the tab of the bottom navigation item fragmentId. */
    fun showFragment(fragment: Fragment, fragmentId: Int) {
        // fragmentId must be a navigation item id; other ids fall back to the first tab, as
        // destinationOf does.
        val tab = destinationOf(fragmentId)
        MainNavigator.defaultTab = tab
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        for (other in fragmentManager.fragments) {
            if (other.tag == tab.name) {
                // The tab's current fragment is removed, so later showTab calls for this tab show
                // the given fragment.
                transaction.remove(other)
            } else {
                transaction.hide(other).setMaxLifecycle(other, Lifecycle.State.CREATED)
            }
        }
        transaction.add(R.id.content_frame, fragment, tab.name)
        transaction.commitNowAllowingStateLoss()
        binding!!.bottomNavigationView.menu.findItem(fragmentId)?.isChecked = true
    }

    /** A dot on the favourites tab while any favourite is for sale. */
    override fun updateFavoritesState(forSale: Boolean) {
        val navigation = binding?.bottomNavigationView ?: return
        if (forSale) {
            // A badge created without a number appears as a dot; an existing badge is reused.
            navigation.getOrCreateBadge(R.id.item_favorites)
        } else {
            navigation.removeBadge(R.id.item_favorites)
        }
    }

    /** Space the bottom navigation (and, with showPrice, a shown banner) takes over the content. */
    fun getContentBottomOffset(showPrice: Boolean): Int {
        // Heights are in pixels and are 0 until the views are laid out. For example, a 56 px
        // navigation with a visible 48 px banner gives 104 when showPrice is true and 56 when it
        // is false; before onCreate the result is 0.
        val binding = binding ?: return 0
        var offset = binding.bottomNavigationView.height
        if (showPrice && binding.alertBanner.visibility == View.VISIBLE) {
            offset += binding.alertBanner.height
        }
        return offset
    }

    fun getAppUpdateManager(): AppUpdateManager = updateManager

    /** A flexible update finished downloading: it is installed. */
    override fun onStateUpdate(state: InstallState) {
        // Statuses other than DOWNLOADED are ignored; completeUpdate starts installing the
        // downloaded update.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            updateManager.completeUpdate()
        }
    }

    /** Reloads the current tab: its fragment is created again. */
    fun refreshContent() {
        // Cleared first, so a refresh triggered from inside this call is not lost.
        refreshRequested = false
        val tab = MainNavigator.defaultTab
        val fragment = supportFragmentManager.findFragmentByTag(tab.name)
        if (fragment != null) {
            // Removed and committed at once, so showTab finds no fragment for the tab and creates
            // a new one with fresh state.
            supportFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
        }
        showTab(tab)
    }

    /** Business mode shows the my store tab in place of the discover tab. */
    fun setBusinessMode(businessMode: Boolean) {
        // Only the navigation changes here; isBusinessMode still reads the stored setting, so
        // destinationOf follows that setting, not this argument.
        showBusinessModeTab(businessMode)
        val tab = if (businessMode) Destination.MY_STORE else Destination.DISCOVER
        binding!!.bottomNavigationView.selectedItemId = menuIdOf(tab)
        showTab(tab)
    }

    /** Dims the tabs while a popup that needs the user's answer is shown. */
    fun setOverlayVisibility(visible: Boolean) {
        overlayVisible = visible
        binding!!.leadingView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The delivery tab became visible: its tab is added to the bottom navigation. */
    fun showMenuItemContent() {
        binding!!.bottomNavigationView.menu.findItem(R.id.item_manufacturer).isVisible = true
    }

    /** Loads what the delivery tab's badge and tooltip need. */
    fun loadMenuItemData() {
        viewModel.viewModelScope.launch { RateableOrdersFetch(viewModel)() }
    }

    fun refreshMenu() {
        // Unlike showMenuItemContent, this can also hide the delivery item again.
        binding!!.bottomNavigationView.menu.findItem(R.id.item_manufacturer).isVisible = menuItemVisible
    }

    fun refreshToolbar() {
        binding!!.bottomNavigationView.requestLayout()
    }

    fun hideAlertBanner() {
        // The loop is removed before the reference is dropped; otherwise the posted runnable would
        // keep reposting itself with nothing left to remove it.
        bannerCountdown?.let { binding!!.alertBanner.removeCallbacks(it) }
        bannerCountdown = null
        binding!!.alertBanner.visibility = View.GONE
    }

    /**
     * Text for a pickup time seconds away: "in x minutes" within the hour, "in one minute" under
     * two minutes, else "at <time>" today, tomorrow or on its date (dateRes -1: the today string).
     */
    fun formatTimeUntil(
        seconds: Long,
        timestamp: String,
        todayRes: Int,
        tomorrowRes: Int,
        dateRes: Int,
        inRes: Int,
        inOneMinuteRes: Int
    ): String {
        // Seconds are truncated to whole minutes. 119 s gives 1 minute (in one minute), 120 s
        // gives 2 (in 2 minutes), 3599 s gives 59, and 3600 s moves on to the today, tomorrow or
        // date text. Negative seconds also fall in the first case.
        val minutes = TimeUnit.SECONDS.toMinutes(seconds)
        return when {
            minutes < 2 -> getString(inOneMinuteRes)
            minutes < 60 -> getString(inRes, minutes.toString())
            PickupTimeFormatter.isToday(timestamp) -> getString(todayRes, PickupTimeFormatter.formatTime(this, timestamp))
            PickupTimeFormatter.isTomorrow(timestamp) -> getString(tomorrowRes, PickupTimeFormatter.formatTime(this, timestamp))
            dateRes != -1 -> getString(
                dateRes,
                PickupTimeFormatter.formatDate(this, timestamp),
                PickupTimeFormatter.formatTime(this, timestamp)
            )
            else -> getString(todayRes, PickupTimeFormatter.formatTime(this, timestamp))
        }
    }

    /** Shows the banner of one order with its pickup countdown, refreshed every second. */
    private fun showOrderBanner(order: Order) {
        val binding = binding!!
        // An order without a pickup interval shows no banner and leaves the current banner as it
        // is.
        val interval = order.pickupInterval ?: return
        val start = PickupTimeFormatter.parse(interval.intervalStart)
        val end = PickupTimeFormatter.parse(interval.intervalEnd)
        // Each run updates the text and then reposts itself after 1000 ms on the banner; the loop
        // stops only when removeCallbacks is called.
        val countdown = object : Runnable {
            val update = BannerCountdownRunnable(start, end, this@MainActivity, order)
            override fun run() {
                update.run()
                binding.alertBanner.postDelayed(this, 1000L)
            }
        }
        // The previous order's loop is stopped before the new one replaces it.
        bannerCountdown?.let { binding.alertBanner.removeCallbacks(it) }
        bannerCountdown = countdown
        binding.alertBanner.setOnClickListener(OrderBannerClickHandler(this, order))
        binding.alertBanner.visibility = View.VISIBLE
        // The first tick runs directly so the text appears at once; it also posts the next tick.
        countdown.run()
    }

    /** The voucher tooltip for the first vouchers of the user. */
    fun showVoucherPopup(vouchers: List<Voucher>) {
        // Once this user has seen the tooltip, the step is inactive and it shows no more.
        val step = VoucherDetailsStep(vouchers)
        // An empty list queues nothing.
        if (vouchers.isEmpty() || !step.isActive()) return
        popupQueue.requestPopup(step, true)
    }

    fun queueOnboardingTooltip(onboardingStep: OnboardingStep, highlightView: View?) {
        // Without a view to highlight, the tooltip anchors on the bottom navigation.
        val anchor = highlightView ?: binding!!.bottomNavigationView
        popupQueue.requestPopup(OnboardingTooltipPopup(onboardingStep, anchor), true)
    }

    fun showEmailCaptureDialog() {
        ConfirmPopup(this).apply {
            setTitleRes(R.string.main_email_prompt_title)
            setDescriptionRes(R.string.main_email_prompt_description)
            setPositiveTextRes(R.string.main_email_prompt_positive)
            // Both capture dialogs send the positive answer to the settings screen; no negative
            // action is set here.
            setPositiveAction { startSettingsActivity() }
            setNegativeTextRes(R.string.main_prompt_negative)
        }.show()
    }

    fun showPushCaptureDialog() {
        ConfirmPopup(this).apply {
            setTitleRes(R.string.main_push_prompt_title)
            setDescriptionRes(R.string.main_push_prompt_description)
            setPositiveTextRes(R.string.main_push_prompt_positive)
            setPositiveAction { startSettingsActivity() }
            setNegativeTextRes(R.string.main_prompt_negative)
        }.show()
    }

    /** The popup queue chose a popup: it is drawn here. */
    override fun showPopup(popup: PostPurchaseStep) {
        // onShow runs for every step before the type-specific drawing below.
        val binding = binding ?: return
        popup.onShow(binding)
        when (popup) {
            is ReceiptsPickupStep -> {
                val orders = popup.receiptsReadyForPickup
                // With one ready order, the banner opens that order; with several, it opens the
                // order list.
                if (orders.size == 1) {
                    popup.bindReceiptBanner(binding, 0, 0, OrderBannerClickHandler(this, orders[0]))
                    // The countdown is for an order collected in a store; a parcel's banner keeps its text.
                    if (orders[0].orderType != "MANUFACTURER") showOrderBanner(orders[0])
                } else {
                    popup.bindReceiptBanner(binding, 0, 0, OrderListClickHandler(this))
                }
            }
            is VoucherDetailsStep -> {
                // Uses the first voucher's name; showVoucherPopup queues only non-empty lists.
                binding.tooltipContainer.findViewById<TextView>(R.id.tooltipText).text = getString(R.string.main_voucher_tooltip, popup.voucherDetailsList[0].name)
                binding.tooltipContainer.visibility = View.VISIBLE
                // The seen flag is written as soon as the tooltip is shown, before any tap.
                AppSettings.usersettings.edit().putBoolean(AppSettings.keyPrefix() + "_voucherToolTipHasBeenSeen", true).apply()
                val openDetails = VoucherListInvoker(VoucherListOpener(this), popup)
                // A tap opens the first voucher's details and ends the step.
                binding.tooltipContainer.setOnClickListener { openDetails(it); binding.tooltipContainer.visibility = View.GONE; popupQueue.dismissCurrent(binding) }
            }
            is OrderPopupStep -> {
                // One changed collection time offers OK or cancelling the order; the plural steps
                // below offer only a way to see the orders.
                popup.popupWindow = ConfirmPopup(this).apply {
                    setTitleRes(R.string.main_collection_time_changed_title)
                    setDescriptionRes(R.string.main_collection_time_changed_description)
                    setPositiveTextRes(R.string.main_collection_time_changed_ok)
                    setPositiveAction(CollectionTimeChangedOkHandler(this@MainActivity))
                    setNegativeTextRes(R.string.main_collection_time_changed_cancel_order)
                    negativeAction = CollectionTimeChangedShowInvoker(CollectionTimeChangedShow(this@MainActivity, popup))
                }.show()
            }
            is DismissPopupStepTwo -> {
                popup.popupWindow = ConfirmPopup(this).apply {
                    setTitleRes(R.string.main_collection_time_changed_title_plural)
                    setDescriptionRes(R.string.main_collection_time_changed_description_plural)
                    setPositiveTextRes(R.string.main_see_orders)
                    setPositiveAction(CollectionTimeChangedDismissInvoker(CollectionTimeChangedDismissHandler(this@MainActivity)))
                    dismissAction = RefreshBindingAction(this@MainActivity)
                }.show()
            }
            is OrderItemHolder -> {
                popup.popupWindow = ConfirmPopup(this).apply {
                    setTitleRes(R.string.main_order_changed_title)
                    setDescriptionRes(R.string.main_order_changed_description)
                    setPositiveTextRes(R.string.main_see_order)
                    setPositiveAction(ShowAction(TrackSeeOrderAction(this@MainActivity, popup)))
                    dismissAction = RefreshBindingAction(this@MainActivity)
                }.show()
            }
            is DismissPopupStepFour -> {
                popup.popupWindow = ConfirmPopup(this).apply {
                    setTitleRes(R.string.main_order_changed_title_plural)
                    setDescriptionRes(R.string.main_order_changed_description_plural)
                    setPositiveTextRes(R.string.main_see_orders)
                    setPositiveAction(CollectionTimeChangedDismissInvoker(CollectionTimeChangedDismissHandler(this@MainActivity)))
                    dismissAction = RefreshBindingAction(this@MainActivity)
                }.show()
            }
            is DismissPopupStepNine -> {
                popup.popupWindow = ConfirmPopup(this).apply {
                    setTitleRes(R.string.main_verify_email_title)
                    setDescriptionRes(R.string.main_verify_email_description)
                    setPositiveTextRes(R.string.main_prompt_ok)
                    setPositiveAction(CloseNavigatorAction(popup, this@MainActivity))
                    dismissAction = NavigateAndRefreshAction(this@MainActivity)
                }.show()
            }
            is OnboardingTooltipPopup -> showOnboardingTooltip(popup)
            is ReviewPromptEvent -> {
                // The tabs are dimmed until either the positive action or the dismissal runs; both
                // undim them, and only the positive action also shows the delivery content.
                setOverlayVisibility(true)
                ConfirmPopup(this).apply {
                    setTitleRes(R.string.main_delivery_tooltip_title)
                    setDescriptionRes(R.string.main_delivery_tooltip_description)
                    setPositiveTextRes(R.string.main_delivery_tooltip_positive)
                    anchorView = binding.bottomNavigationView
                    setPositiveAction {
                        setOverlayVisibility(false)
                        HideOverlayShowManufacturerAction(this@MainActivity)()
                    }
                    dismissAction = {
                        setOverlayVisibility(false)
                        HideOverlayAction(this@MainActivity)()
                    }
                }.show()
            }
        }
    }

    /** The onboarding tooltip of the discover tab, over the anchor view, with next/back/close. */
    private fun showOnboardingTooltip(popup: OnboardingTooltipPopup) {
        val binding = binding!!
        // When the current tab is not the discover fragment, the listener receives null.
        val listener = OnboardingStepListener(this, navigator.getCurrentFragment() as? DiscoverFragment)
        val view = LayoutInflater.from(this).inflate(R.layout.main_onboarding_tooltip, null)
        view.findViewById<TextView>(R.id.tooltipStepText)!!.text =
            getString(R.string.main_onboarding_step, popup.step.value)
        view.findViewById<View>(R.id.tooltipNext)!!
            .setOnClickListener(ContentCardClickListener(0, popup, listener, popup.step))
        view.findViewById<View>(R.id.tooltipBack)!!
            .setOnClickListener(TooltipDismissClickListener(popup, listener, popup.step))
        view.findViewById<View>(R.id.tooltipClose)!!
            .setOnClickListener(TooltipCloseClickListener(popup, binding, listener))
        binding.onboardingTooltipContainer.visibility = View.VISIBLE
        // Created with focusable false, so the window beneath keeps its key and back events.
        val window = PopupWindow(view, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popup.popupWindow = window
        // With a detached anchor, the window is stored on the step but not shown, while the
        // container stays visible.
        if (popup.anchorView.isAttachedToWindow) {
            window.showAsDropDown(popup.anchorView)
        }
    }

    fun startReferralActivity() {
        startActivity(Intent(this, InviteFriendsActivity::class.java).putExtra("openedFrom", "MePage"))
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    fun startTelvaRexActivity() {
        startActivity(Intent(this, TelvaRexActivity::class.java))
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    fun startDranoNiaActivity() {
        startActivity(Intent(this, DranoNiaActivity::class.java))
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    fun startOrdersActivity() {
        // Opening the order list goes through the navigator.
        navigator.openOrderList()
    }

    fun startSettingsActivity() {
        startActivity(Intent(this, SettingsActivity::class.java))
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    fun startStoreLoginActivity() {
        // Request code 710 reaches onActivityResult, which does nothing for it.
        startActivityForResult(Intent(this, StoreSignupActivity::class.java), 710)
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    fun startSwitchModeActivity() {
        startActivity(Intent(this, SolbeNiaActivity::class.java))
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    fun startLegalActivity() {
        // Request code 2 reaches onActivityResult, which does nothing for it.
        startActivityForResult(Intent(this, LegalActivity::class.java), 2)
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    fun startHelpDeskActivity() {
        startActivity(Intent(this, HelpCenterActivity::class.java))
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    fun startBlogActivity() {
        // Without a network connection, nothing opens and no message is shown.
        if (ViewUtils.isNetworkAvailable(this)) {
            CoroutineUtils.openWebView(this, "blog", UserDataManager.getUserSettings().blogUrl, R.string.webview_blog_title, false)
        }
    }
}
