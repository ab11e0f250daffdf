/*
 * Builds the browse tab around a two-page pager whose adapter is made once and kept across view
 * recreation. Filter changes come from the chips, the filter sheet, the sort sheet and the filters
 * view model's events. Each one ends in refreshPages, directly or through the debounced
 * scheduleRefresh. refreshPages rewrites the chips and the sort title from the selected filters
 * and reloads only the list page. The view binding, the pending refresh and the inset subscription
 * live only between onCreateView and onDestroyView.
 */
package app.ui.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import app.browse.BrowseListFragment
import app.databinding.BrowseBinding
import app.databinding.BrowseBindingImpl
import app.events.EventSubscriber
import app.filters.sheet.FiltersBottomSheetFragment
import app.inappupdate.InAppUpdateActivity
import app.itemview.ClickActionListener
import app.map.stores.BrowseTabsAdapter
import app.ui.util.FeatureExperiments
import app.ui.util.MainActivityLauncher
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.browse.viewmodel.SearchViewModel
import com.google.android.material.tabs.TabLayout

/**
 * The browse tab: a list page and a map page in a pager, with the location header, the search and
 * filter bar, the filter chips and the sort box above them.
 */
class BrowseNavigator : HiltBaseFragment() {

    /**
     * Null outside the view's life. Code that can run late, such as a delayed refresh, checks it.
     */
    var binding: BrowseBinding? = null
    /** Made once: its pages stay in childFragmentManager when the tab's view is made again. */
    val viewPagerAdapter by lazy { BrowseTabsAdapter(childFragmentManager, mainActivity) }
    val searchViewModel: SearchViewModel by activityViewModels()
    val filtersViewModel: FiltersViewModel by activityViewModels()
    /**
     * Posts to the main thread, so a delayed refresh touches views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The single refresh waiting on the handler, kept so that it can be replaced or cancelled.
     */
    private var pendingRefresh: Runnable? = null
    private var insetsSubscriber: EventSubscriber<InAppUpdateActivity.Margins>? = null

    /**
     * Throws if the fragment is detached or hosted by another activity.
     */
    val mainActivity: MainActivity
        get() = requireActivity() as MainActivity

    override fun getScreen(): MainActivityLauncher.Destination? = MainActivityLauncher.Destination.BROWSE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.browse, container, false)
        binding = BrowseBindingImpl(null, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.browsePager.adapter = viewPagerAdapter
        binding.tabLayout.setupWithViewPager(binding.browsePager)
        // setupWithViewPager makes one tab per page. Each tab then gets the adapter's own view for
        // its position.
        for (position in 0 until viewPagerAdapter.count) {
            binding.tabLayout.getTabAt(position)?.customView = viewPagerAdapter.createTabView(position)
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.let { viewPagerAdapter.selectTab(it, tab.position) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.let { viewPagerAdapter.deselectTab(it, tab.position) }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // The sort box belongs to the list page, position 0, and is hidden on the map page.
        binding.browsePager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding.sortBinding?.rootLayout?.visibility = if (position == 0) View.VISIBLE else View.GONE
            }
        })

        // The sort box opens the sort sheet; the sheet's choice refreshes the list and its title.
        binding.sortBinding?.rootLayout?.setOnClickListener(ClickActionListener(2, this))
        binding.sortBinding?.messageText?.text =
            getString(filtersViewModel.filtersRepository.selectedFilters.filterOption.titleRes)

        binding.searchView.onFilterListener = { openFilters() }
        binding.filterList.experimentManager = FeatureExperiments
        binding.filterList.setSearchFilter(filtersViewModel.filtersRepository.selectedFilters)
        binding.filterList.onOpenFilter = { openFilters() }
        binding.filterList.onClearFilter = { clearFilters() }
        // Pending is overwritten by a copy of selected before apply, discarding whatever pending
        // held. The pages then refresh at once, without delay.
        binding.filterList.onFilterChanged = {
            filtersViewModel.filtersRepository.pendingFilters = filtersViewModel.filtersRepository.selectedFilters.copy()
            filtersViewModel.filtersRepository.apply()
            refreshPages()
        }
        binding.filterList.rebuildItems(false)
        // The location card, as Discover's: its tap opens the picker; it shows the stored location and radius.
        binding.locationView.onChangeLocation = { startActivity(Intent(requireActivity(), LocationPickerActivity::class.java)) }
        binding.locationView.loadSettings()

        // Observing with the view's lifecycle owner stops delivery when the view is destroyed.
        filtersViewModel.events.observe(viewLifecycleOwner, FunctionObserver(ScheduleOnceAction(this)))
        // The content's bottom padding follows the window insets and the bottom bar.
        val starter = InsetAnimationStarter(this)
        // Kept so the subscription can be disposed with the view. Otherwise the bus would hold the
        // starter after the view is gone.
        insetsSubscriber = EventSubscriber<InAppUpdateActivity.Margins> { margins -> starter.invoke(margins) }
            .also { mainActivity.eventBus.subscribe(it) }
    }

    override fun onDestroyView() {
        // The pending refresh is cancelled before the binding is cleared. A late refresh would
        // find a null binding anyway and do nothing.
        pendingRefresh?.let { handler.removeCallbacks(it) }
        insetsSubscriber?.dispose()
        insetsSubscriber = null
        binding = null
        super.onDestroyView()
    }

    private fun openFilters() {
        // Shown in the same manager as this fragment, and tagged with "Browse" as its source.
        FiltersBottomSheetFragment().apply {
            arguments = Bundle().apply { putString("source", "Browse") }
            show(this@BrowseNavigator.parentFragmentManager, "FiltersBottomSheetFragment")
        }
    }

    /**
     * Clears every filter, then reloads the pages and the chips.
     */
    fun clearFilters() {
        filtersViewModel.clearFilters()
        refreshPages()
    }

    fun setSearchBarVisible(visible: Boolean) {
        // Does nothing when the view is gone.
        binding?.filterLayout?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Reloads the pages after delayMillis; a refresh asked for again before then replaces it.
     */
    fun scheduleRefresh(delayMillis: Long) {
        // Cancels the earlier refresh first, so a burst produces a single reload. For example, a
        // call at 0 ms and another at 100 ms, each with 300 ms, reload once at 400 ms.
        pendingRefresh?.let { handler.removeCallbacks(it) }
        val refresh = Runnable { refreshPages() }
        pendingRefresh = refresh
        handler.postDelayed(refresh, delayMillis)
    }

    private fun refreshPages() {
        val binding = binding ?: return
        binding.filterList.setSearchFilter(filtersViewModel.filtersRepository.selectedFilters)
        binding.filterList.rebuildItems(false)
        binding.sortBinding?.messageText?.text =
            getString(filtersViewModel.filtersRepository.selectedFilters.filterOption.titleRes)
        (viewPagerAdapter.getFragment(0) as? BrowseListFragment)?.refreshList()
    }
}
