/*
 * Hosts the discover screen, a RecyclerView of buckets fed by a fragment-scoped DiscoverViewModel
 * under a search and filter header. The header's filter state sits in an activity-scoped
 * FiltersViewModel. onViewCreated wires adapter callbacks and LiveData observers to small handler
 * classes that call back into this fragment's public fields and methods, so those members are the
 * shared state. setSearchActive, animateSlideVisibility and resetSearch switch between the bucket
 * list and a child fragment tagged FRAGMENT_SEARCH, and pin or release the app bar. binding is
 * null outside the view's lifetime, so most methods return early without it.
 */
package app.discover2

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsTracker
import app.databinding.MainListViews
import app.discover.DiscoverAdapter
import app.filters.sheet.FiltersBottomSheetFragment
import app.order.db.UserDataManager
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.DiscoverViewModel
import com.app.tgtg.listeners.FavoritesForSaleListener
import com.google.android.material.appbar.AppBarLayout
import discover.DiscoverItemAdapter
import javax.inject.Inject
import app.ui.util.ImpressionHelper
import kotlin.jvm.internal.FunctionAdapter

class DiscoverFragment : HiltDialogFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView; the handler classes read it, which is why
     * the methods here check it for null first.
     */
    var binding: MainListViews? = null

    /**
     * Resolves to the fragment itself through FragmentProvider and ViewModelStoreOwnerProvider, so
     * discoverViewModel lives in this fragment's own store. NONE skips locking, which relies on
     * the first read happening on one thread.
     */
    private val vmOwner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelStoreOwnerProvider(FragmentProvider(this)).invoke()!!
    }

    /**
     * The fragment's own view model.
     */
    val discoverViewModel: DiscoverViewModel by createViewModelLazy(
        DiscoverViewModel::class,
        { ViewModelStoreGetter(vmOwner).invoke()!! },
        { CreationExtrasGetter(vmOwner).invoke()!! },
        { ViewModelFactoryGetter(this, vmOwner).invoke()!! }
    )

    /**
     * Shared with the activity, so the filters sheet and the search results see the same filters.
     */
    val filtersViewModel: FiltersViewModel by createViewModelLazy(
        FiltersViewModel::class,
        { DiscoverStoreOwnerProvider(this).invoke()!! },
        { DiscoverCreationExtrasProvider(this).invoke()!! },
        { DiscoverFactoryProvider(this).invoke()!! }
    )

    /**
     * lateinit, so reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var impressionHelper: ImpressionHelper

    /**
     * Created with the fragment and kept across view recreation; onDestroyView detaches it from
     * the old RecyclerView and onViewCreated attaches it to the new one.
     */
    val discoverAdapter = DiscoverAdapter()

    /**
     * The adapter of the favourites row, handed over by the row when it is bound.
     */
    var searchAdapter: DiscoverItemAdapter? = null

    /**
     * A plain field for the handler classes; ClearFiltersAction reads it to choose between
     * re-entering search mode and showing the bucket list.
     */
    @JvmField
    var searchActive = false

    /**
     * Horizontal scroll offset of each bucket row, keyed by the row's title.
     */
    val filterEntries = ArrayList<Pair<String, Int>>()

    /**
     * Dismissed and dropped in onPause, so a popup does not stay open across a pause.
     */
    var popupWindow: PopupWindow? = null
    /**
     * The layout manager state captured in onPause; it stays null until the first pause.
     */
    var savedLayoutState: Parcelable? = null
    /**
     * Kept as the bottom padding by applyTopInset; it is 0 unless a handler sets it.
     */
    var bottomPadding = 0

    /**
     * Tells the activity whether any favourite has bags for sale once the buckets are loaded.
     */
    val favoritesListener: AnalyticsTracker = object : AnalyticsTracker {
        // No action is taken for the requested rows; only setHasAvailableFavorites reaches the
        // activity.
        override fun onRequestDiscoverRows(bucketList: List<String>) {}

        // The safe cast means a host that is not a FavoritesForSaleListener, or no host at all
        // when activity is null, simply gets no update.
        override fun setHasAvailableFavorites(hasAvailable: Boolean) {
            (activity as? FavoritesForSaleListener)?.updateFavoritesState(hasAvailable)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        return MainListViews.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView has just set binding, so the !! holds here.
        val binding = binding!!
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = discoverAdapter
        binding.recyclerView.addOnScrollListener(DiscoverScrollListener(this))
        binding.recyclerView.addOnChildAttachStateChangeListener(BucketAttachListener(this))

        // Each adapter callback is a small handler class that holds this fragment and calls back
        // into its public members.
        discoverAdapter.itemConsumer = ItemClickHandler(this)
        discoverAdapter.storeConsumer = StoreItemClickAction(this)
        discoverAdapter.favoriteAdapterConsumer = { adapter -> SetAdapterLambda(this).invoke(adapter) }
        discoverAdapter.favoriteClickConsumer = { item -> DiscoverItemClickLambda(this).invoke(item) }
        discoverAdapter.itemCardClickListener = ItemDisplayClickHandler(this)
        discoverAdapter.impressionConsumer = ImpressionHandler(this)

        binding.searchPlusFilterView.onFilterListener = { ResetDiscoverAction(this).invoke() }
        binding.searchPlusFilterView.onSearchTextChanged = { text -> SearchTextListener(this).invoke(text) }

        // The verify-email banner shows while the user's email is unverified and it was not
        // dismissed.
        val banner = binding.iconText
        val bannerState = discoverViewModel.verifyEmailBanner
        bannerState.isVisible = UserDataManager.isNeedsEmailVerification && !bannerState.dismissed
        banner.root.visibility = if (bannerState.isVisible) View.VISIBLE else View.GONE
        banner.root.setOnClickListener { OpenEditEmailLambda(this).invoke(it) }
        banner.iconView.setOnClickListener { HideBannerLambda(banner, this).invoke(it) }
        // Exactly one global-layout listener is registered, picked from the banner state set just
        // above. The header listener also receives the banner view, while the other receives the
        // root layout binding.
        if (bannerState.isVisible) {
            binding.floatingHeaderLayout.viewTreeObserver
                .addOnGlobalLayoutListener(HeaderHeightListener(binding.floatingHeaderLayout, this, banner))
        } else {
            binding.floatingHeaderLayout.viewTreeObserver
                .addOnGlobalLayoutListener(SearchHeightListener(binding.floatingHeaderLayout, this, binding.rootLayoutBinding))
        }

        setupLocationListener()

        // Bound to viewLifecycleOwner, so this back callback is removed when the view is
        // destroyed, and a fresh one is added with the next view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(this))

        val owner = viewLifecycleOwner
        // The buckets stream delivers wrapped events, and only non-null content from getContent is
        // passed on to be rendered.
        discoverViewModel.buckets.observe(owner) { event ->
            event.getContent()?.let { UpdateBucketsLambda(this).invoke(it) }
        }
        // castArg turns each handler into a Function1 for DiscoverFunctionObserver. A handler that
        // is not a Function1 fails with ClassCastException here, when the observer is registered.
        discoverViewModel.favorite.observe(owner, DiscoverFunctionObserver(castArg(RenderBucketLambda(this))))
        // Both loading observers receive every value in registration order:
        // ToggleFloatingHeaderLambda first, then HideLoadingLambda.
        discoverViewModel.loading.observe(owner, DiscoverFunctionObserver(castArg(ToggleFloatingHeaderLambda(this))))
        discoverViewModel.loading.observe(owner, DiscoverFunctionObserver(castArg(HideLoadingLambda(this))))
        discoverViewModel.uiState.observe(owner, DiscoverFunctionObserver(castArg(HandleSearchStateLambda(this))))
        discoverViewModel.navigateBack.observe(owner, DiscoverFunctionObserver(castArg(RefreshLambda(this))))
        discoverViewModel.emptyState.observe(owner, DiscoverFunctionObserver(castArg(ShowMessageBarLambda(this))))
        discoverViewModel.emailVerified.observe(owner, DiscoverFunctionObserver(castArg(VerifyEmailToastLambda(this))))
        // filtersViewModel is the activity-scoped instance, so events posted by any other user of
        // that instance reach this observer too.
        filtersViewModel.events.observe(owner, DiscoverFunctionObserver(castArg(FilterEventHandler(this))))
    }

    override fun onResume() {
        super.onResume()
        // A reset timer (or a list not loaded yet) means the buckets are loaded again.
        if (discoverViewModel.countdownTimer.timestamp == 0L || discoverAdapter.itemCount == 0) {
            // The timestamp is stamped before the fetch. For example, with a timestamp of 0 it
            // becomes the current epoch millis and one load starts; a later resume with a non-zero
            // timestamp and a filled list loads nothing.
            discoverViewModel.countdownTimer.timestamp = System.currentTimeMillis()
            fetchDiscoverItems()
        }
    }

    override fun onPause() {
        super.onPause()
        // Captured while the view still exists; the result is null when there is no view or no
        // layout manager.
        savedLayoutState = binding?.recyclerView?.layoutManager?.onSaveInstanceState()
        popupWindow?.dismiss()
        // Nulled so that a later pause does not dismiss a popup that is already gone.
        popupWindow = null
    }

    override fun onDestroyView() {
        // discoverAdapter outlives the view, so it is detached from this RecyclerView before the
        // view goes away.
        binding?.recyclerView?.adapter = null
        super.onDestroyView()
        binding = null
    }

    @Suppress("UNCHECKED_CAST")
    private fun castArg(function: Any): Function1<Any?, Any?> = function as Function1<Any?, Any?>

    /**
     * Loads buckets with false as the first argument; refreshDiscover differs only by passing
     * true.
     */
    fun fetchDiscoverItems() {
        discoverViewModel.loadBuckets(false, favoritesListener, null)
    }

    fun refreshDiscover() {
        discoverViewModel.loadBuckets(true, favoritesListener, null)
    }

    /**
     * Reads the current selection from the shared filters repository rather than any state of this
     * fragment.
     */
    fun hasActiveFilters(): Boolean = filtersViewModel.filtersRepository.selectedFilters.hasActiveFilters()

    /**
     * Search mode shows the search results over the bucket list; the results fragment is added the
     * first time, later its search is asked again (a changed text or filters).
     */
    fun setSearchActive(active: Boolean) {
        // Stored before the binding check, so the flag is kept even when there is no view.
        searchActive = active
        val binding = binding ?: return
        // Active filters alone keep the results shown. setSearchActive(false) with a filter
        // selected still takes this branch, and if the results fragment exists, setExpanded
        // receives false.
        if (active || hasActiveFilters()) {
            // The header is pinned while the results are shown.
            setAppBarScrollable(false)
            if (childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH") == null) {
                // The first time, the work is posted to the bottom view's message queue instead of
                // running now, carrying the active flag and 0.
                binding.searchBottomView.post(InstallationIdTask(active, 0, this))
            } else {
                (childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH") as SearchFragment).resetSearch()
                animateSlideVisibility(true)
                binding.searchPlusFilterView.setExpanded(active, false)
                binding.searchPlusFilterView.setFiltersActive(hasActiveFilters())
            }
        } else {
            animateSlideVisibility(false)
            setAppBarScrollable(true)
        }
    }

    /**
     * Leaves search mode, clears the query and the filters and shows the buckets again.
     */
    fun resetSearch() {
        // Cleared before the binding check, so the flag is reset even without a view.
        searchActive = false
        val binding = binding ?: return
        binding.searchPlusFilterView.showSearch(false, false)
        filtersViewModel.filtersRepository.selectedFilters.updateSearchText("")
        // searchActive is already false here, so ClearFiltersAction takes its branch that shows
        // the bucket list instead of calling setSearchActive.
        ClearFiltersAction(this).invoke()
        childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH")?.let {
            // commitAllowingStateLoss does not throw after the state has been saved, but the
            // removal can then be lost if fragment state is restored.
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        animateSlideVisibility(false)
        setAppBarScrollable(true)
        // The bucket list is loaded again once search mode has been left.
        fetchDiscoverItems()
    }

    /**
     * Shows the search results (true) or the bucket list (false).
     */
    fun animateSlideVisibility(visible: Boolean) {
        val binding = binding ?: return
        if (visible) {
            // The list is hidden at once, but the bottom view is shown by a posted
            // BottomViewShowTask, so it becomes visible only after the current message has
            // finished.
            binding.recyclerView.visibility = View.GONE
            binding.searchBottomView.post(BottomViewShowTask(this, true))
        } else {
            binding.searchBottomView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * The header scrolls away with the list only while scrollable.
     */
    fun setAppBarScrollable(scrollable: Boolean) {
        val header = binding?.floatingHeaderLayout ?: return
        // The cast requires the header to be a direct child of an AppBarLayout; otherwise it
        // throws ClassCastException.
        val params = header.layoutParams as AppBarLayout.LayoutParams
        // SCROLL plus ENTER_ALWAYS lets the header leave as the list scrolls down and return on
        // any upward scroll, while 0 keeps it fixed.
        params.scrollFlags = if (scrollable) {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        } else {
            0
        }
        // The params are assigned back so that the header requests a layout with the new flags.
        header.layoutParams = params
    }

    fun showFiltersBottomSheet() {
        // The sheet is shown through the child fragment manager, so it is tied to this fragment.
        FiltersBottomSheetFragment().show(childFragmentManager, "FiltersBottomSheetFragment")
    }

    /**
     * The location card opens the location picker and shows the stored location and radius.
     */
    fun setupLocationListener() {
        val locationView = binding?.locationView ?: return
        // The picker opens with a right-to-left slide.
        locationView.onChangeLocation = {
            startActivity(Intent(requireActivity(), LocationPickerActivity::class.java))
            requireActivity().overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }
        locationView.loadSettings()
    }

    /**
     * Moves the bucket list below a header of the given height.
     */
    fun applyTopInset(height: Int) {
        val list = binding?.bucketListRecyclerView ?: return
        // Left and right padding are kept, the top becomes height and the bottom becomes
        // bottomPadding. For example, height 120 with bottomPadding 0 gives (left, 120, right, 0).
        list.setPadding(list.paddingLeft, height, list.paddingRight, bottomPadding)
    }

    fun hideVerifyEmailBanner() {
        val binding = binding ?: return
        binding.iconText.root.visibility = View.GONE
        // The view model flag is cleared along with the view, and the list's top padding returns
        // to 0.
        discoverViewModel.verifyEmailBanner.isVisible = false
        applyTopInset(0)
    }

    /**
     * The saved horizontal offset of the bucket row with this title, 0 when none was saved.
     */
    fun getFilterIndex(title: String): Int = filterEntries.firstOrNull { it.first == title }?.second ?: 0

    fun showOnboardingStepTwo() {
        // The safe cast means a host that is not MainActivity, or no host at all, skips the
        // tooltip and leaves the stored step unchanged. The anchor passed is null when there is no
        // view.
        val mainActivity = activity as? MainActivity ?: return
        mainActivity.queueOnboardingTooltip(OnboardingStep.STEP_TWO, binding?.searchPlusFilterView)
        setOnboardingStep(OnboardingStep.STEP_TWO)
    }

    fun showOnboardingStepFour() {
        val mainActivity = activity as? MainActivity ?: return
        mainActivity.queueOnboardingTooltip(OnboardingStep.STEP_FOUR, binding?.locationView)
        setOnboardingStep(OnboardingStep.STEP_FOUR)
    }

    fun setOnboardingStep(step: OnboardingStep) {
        UserDataManager.onboardingStep = step
    }

    companion object {
        /**
         * Top offset of the bucket list before the header is measured.
         */
        const val DEFAULT_TOP = 0
    }


    /**
     * Uses the owner's default factory when the owner provides one, otherwise the fragment's.
     * Since vmOwner resolves to this fragment, the first branch supplies it.
     */
    class ViewModelFactoryGetter(
        val fragment: Fragment,
        val vmOwner: Lazy<ViewModelStoreOwner>
    ) : Function0<ViewModelProvider.Factory?> {
        override fun invoke(): ViewModelProvider.Factory? {
            val defaultViewModelProviderFactoryTest: HasDefaultViewModelProviderFactory? =
                vmOwner.value as? HasDefaultViewModelProviderFactory?
            return (defaultViewModelProviderFactoryTest?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory)
        }
    }

    class ViewModelStoreGetter(val vmOwner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore?> {
        override fun invoke(): ViewModelStore? {
            return vmOwner.value.viewModelStore
        }
    }

    /**
     * Falls back to CreationExtras.Empty when the owner provides no default extras.
     */
    class CreationExtrasGetter(
        val owner: Lazy<ViewModelStoreOwner>
    ) : Function0<CreationExtras?> {
        override fun invoke(): CreationExtras? {
            val defaultViewModelCreationExtras: HasDefaultViewModelProviderFactory? = owner.value as? HasDefaultViewModelProviderFactory?
            return defaultViewModelCreationExtras?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }

    class FragmentProvider(val fragment: Fragment) : Function0<Fragment> {
        override fun invoke(): Fragment {
            return fragment
        }
    }

    /**
     * The cast holds for any androidx Fragment, because Fragment is a ViewModelStoreOwner.
     */
    class ViewModelStoreOwnerProvider(val store: FragmentProvider) : Function0<ViewModelStoreOwner?> {
        override fun invoke(): ViewModelStoreOwner? {
            return store.invoke() as ViewModelStoreOwner?
        }
    }

    /**
     * This provider and the two below scope FiltersViewModel to the host activity. They run on
     * first access of filtersViewModel, and requireActivity throws IllegalStateException if the
     * fragment is not attached at that point.
     */
    class DiscoverFactoryProvider(val fragment: Fragment) : Function0<ViewModelProvider.Factory?> {
        override fun invoke(): ViewModelProvider.Factory? {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    class DiscoverCreationExtrasProvider(val fragment: Fragment) : Function0<CreationExtras?> {
        override fun invoke(): CreationExtras? {
            return fragment.requireActivity().defaultViewModelCreationExtras
        }
    }

    class DiscoverStoreOwnerProvider(val fragment: Fragment) : Function0<ViewModelStore?> {
        override fun invoke(): ViewModelStore? {
            return fragment.requireActivity().viewModelStore
        }
    }

    /**
     * Adapts a Function1 to LiveData's Observer. equals and hashCode go by the wrapped function,
     * so two wrappers around equal functions count as the same observer.
     */
    class DiscoverFunctionObserver(val function: Function1<Any?, Any?>): Observer<Any?>, FunctionAdapter {

        override fun onChanged(t: Any?) {
            function.invoke(t)
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
