/*
 * Shows browse results as a paged list fed by the search view model's LiveData, with loading,
 * empty and error states. The paging scroll listener sets pageNumber and asks the view model for a
 * page. The items observer then replaces the list on page 1 or appends on later pages, while a
 * separate footer adapter holds a progress row between pages. refreshList and handleListRefresh
 * restart paging at page 1, and scrolling or resuming reports impressions of the visible browse
 * items.
 */
package app.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import app.analytics.ImpressionContextType
import app.discover.browsebuckets.SearchExtrasListItem
import app.sheet.LoadingPopup
import app.ui.main.BrowseNavigator
import app.ui.util.ImpressionHelper
import browse.BrowseListItem
import browse.BrowseSearchTypeItem
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.main.fragments.browse.ui.FragmentBrowseListSetupFastAdapterClosure
import com.app.tgtg.activities.main.fragments.browse.viewmodel.SearchViewModel
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.listeners.ShowMessageListener
import listeners.ThrottledAdapterHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import com.mikepenz.fastadapter.adapters.ItemAdapter as FooterAdapterList
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter as ItemAdapter
import com.mikepenz.fastadapter.IItem as AdapterItem
import app.events.observeEvent
import app.events.observe
import app.ui.util.trackVisibleItems
import app.event2.pendingEvents
import app.logging.AppLogger
import app.settings.AppSettings as AppSettings2
import app.api.ApiError
import kotlin.coroutines.CoroutineContext
import kotlin.math.min
import java.util.concurrent.TimeUnit

class BrowseListFragment : HiltFragmentBase(), CoroutineScope {

  lateinit var listView: View
  lateinit var impressionHelper: ImpressionHelper
  lateinit var footerAdapter: FooterAdapterList<AdapterItem<*, *>>
  /**
   * Replaced with a new adapter in onActivityCreated for each new view; the observers read this
   * property only when they fire, so they use the current adapter.
   */
  private var fastAdapter = ItemAdapter<AdapterItem<*, *>>()
  private var layoutManager: FragmentBrowseListSetupFastAdapterClosure? = null
  private var scrollListener: PagingScrollListener? = null
  val searchViewModel by activityViewModels<SearchViewModel>()
  private val filtersViewModel by activityViewModels<FiltersViewModel>()
  private val sessionLazy = lazy { FirebaseCrashlytics.getInstance() }
  /**
   * Set by PagingScrollListener.onLoadMore before each fetch; the items observer reads it to
   * choose between replacing the list (page 1) and appending.
   */
  var pageNumber = 1
  private val scopeContext = Job()
  private val loadingPopup by lazy { LoadingPopup(requireContext()) }
  private val listMode = ImpressionContextType.LIST
  var pendingImpressions = true

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    listView = inflater.inflate(R.layout.browse_list, container, false)
    return listView
  }

  override val coroutineContext: CoroutineContext
    get() = Dispatchers.Main + scopeContext

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // Disable change animations on item updates
    val animator = requireView().findViewById<RecyclerView>(R.id.rvListItems).itemAnimator as DefaultItemAnimator
    animator.supportsChangeAnimations = false

    searchViewModel.itemsLiveData.observe(viewLifecycleOwner) { items ->
      requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false

      val filters = filtersViewModel.filtersRepository.state

      // Error states appear only when the response is empty and nothing is listed yet; an empty
      // later page falls to the else branch and appends nothing.
      if (items.isEmpty() && fastAdapter.adapterItemCount == 0) {
        if (filters.hasAnyFilter() || filters.hasSearch()) {
          showErrorState(ApiError.NoFilterResultsState(onClearFilterClick = {
            (parentFragment as BrowseNavigator).clearFilters()
          }))
        } else {
          showErrorState(ApiError.NoLocationResultsState)
        }
        if(searchViewModel.isFeatureEnabled()){
          (parentFragment as? BrowseNavigator)?.setSearchBarVisible(visible = false)
        }
      } else {
        // Example with 10 items: they fill positions 0–9, the tip goes in at 4, and the header at
        // 0 then pushes the tip to 5; with 2 items the tip lands at 2, after both.
        if (pageNumber == 1) {
          fastAdapter.clear()
          fastAdapter.add(items)

          fastAdapter.add(
            min(4, items.size), // Quick tip after the first items, at most at position 4
            SearchExtrasListItem(
              getString(R.string.item_list_favorite_quicktip),
              R.drawable.gfx_heart_icon_small
            )
          )
          if (!searchViewModel.isFeatureEnabled()) {
            // Search type header only while the feature is disabled
            fastAdapter.add(0, BrowseSearchTypeItem())
          }
        } else {
          fastAdapter.add(items)
        }

        requireView().findViewById<RecyclerView>(R.id.rvListItems).visibility = View.VISIBLE
        // Clearing the footer removes the progress row that DelayedRunnable adds while a further
        // page loads.
        footerAdapter.clear()

        requireView().findViewById<GenericErrorView>(R.id.errorView).visibility = View.GONE
        if (searchViewModel.isFeatureEnabled()) {
          (parentFragment as? BrowseNavigator)?.setSearchBarVisible(visible = true)
        }
      }
    }
    // The popup covers only the first page; later pages show the footer progress row instead.
    searchViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
      if (isLoading && isVisible && (scrollListener?.currentPage == 1)) {
        loadingPopup.showAtView(listView)
      } else {
        loadingPopup.dismissPopup()
      }
    }

    searchViewModel.refreshResult.observeEvent(viewLifecycleOwner) { success ->
      if (success) {
        (activity as? ShowMessageListener)?.showMessage()
      }
    }

    searchViewModel.itemsState.observeEvent(viewLifecycleOwner) { itemState ->
      if (itemState is ApiError.LoadingState) {
        // A plain loading state is given a retry callback that reloads from the first page.
        showErrorState(ApiError.LoadingState(onRetryClick = { refreshList() }))
      } else {
        showErrorState(itemState)
      }
    }

    layoutManager = FragmentBrowseListSetupFastAdapterClosure(this)
    requireView().findViewById<RecyclerView>(R.id.rvListItems).layoutManager = layoutManager
    // Each view gets its own adapter: a tab's view is made again on each visit.
    fastAdapter = ItemAdapter()
    footerAdapter = FooterAdapterList()
    // The footer adapter goes in at order 1, so its progress row follows the items of the main
    // adapter.
    fastAdapter.addAdapter(1, footerAdapter)
    fastAdapter.setHasStableIds(true)
    scrollListener = PagingScrollListener(this, footerAdapter)
    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(RefreshDispatcher(0, this))
    fastAdapter.withOnClickListener(ThrottledAdapterHolder(BrowseListItemClick(this)))
    requireView().findViewById<RecyclerView>(R.id.rvListItems).let {
      it.addOnScrollListener(scrollListener!!)
      it.layoutManager = it.layoutManager
      it.adapter = fastAdapter
    }

    // Starts the first load; results reach the observers registered above.
    refreshList()
  }

  /**
   * Set when the fragment is built and at each timed reload, so a pull within 60 s of creation
   * does not reload a non-empty list.
   */
  private var lastRefreshTime = System.currentTimeMillis()

  private val refreshIntervalMs = TimeUnit.SECONDS.toMillis(60)

  /**
   * Example: after a reload at t, a pull at t+30 s only stops the spinner, while one at t+61 s
   * clears the list and restarts paging at page 1; an empty list always reloads through
   * refreshList.
   */
  internal fun handleListRefresh() {
    if (fastAdapter.adapterItemCount == 0) {
      refreshList()
    } else if (lastRefreshTime + refreshIntervalMs < System.currentTimeMillis()) {
      // Reload from the first page once the refresh interval has passed
      fastAdapter.clear()
      // resetPageCount in the endless-scroll listener calls onLoadMore for the given page, which
      // is what fetches page 1 again.
      scrollListener!!.let {
        it.resetPageCount(1)
      }
      lastRefreshTime = System.currentTimeMillis()
    }
    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
  }

  override fun onDetach() {
    super.onDetach()
    if (loadingPopup.showing) {
      loadingPopup.dismissPopup()
    }
  }

  fun trackImpressions() {
    // Items other than BrowseListItem map to null, so each entry keeps its adapter position while
    // headers, tips and progress rows carry no item.
    impressionHelper.trackVisibleItems(fastAdapter.adapterItems.map { (it as? BrowseListItem)?.item },
      requireView().findViewById<RecyclerView>(R.id.rvListItems).layoutManager as LinearLayoutManager,
      listMode, onImpression = { event ->
      AppLogger.instance.log("FragmentBrowseList impression: " + event.label)
      searchViewModel.eventRepository.trackImpression(event)
    })
  }

  fun refreshList() {
    // The view may not exist yet; then only paging is reset.
    if (view?.findViewById<RecyclerView>(R.id.rvListItems) != null) {
      (requireView().findViewById<RecyclerView>(R.id.rvListItems)).scrollToPosition(0)

      footerAdapter.clear()
      fastAdapter.clear()
    }
    // A null listener means paging is not set up yet, so nothing is fetched; that case is logged
    // to Crashlytics only when analytics tracking is enabled.
    scrollListener?.let {
      it.resetPageCount(1)
    } ?: run {
      if (AppSettings2.trackingSettings.analytics) {
        sessionLazy.value.log("Orderlist onScrollListener was null")
      }
    }
  }

  override fun onResume() {
    searchViewModel.eventRepository.pendingEvents.clear()

    (requireView().findViewById<RecyclerView>(R.id.rvListItems).layoutManager as LinearLayoutManager).let {
      // -1 means no item is fully visible, e.g. before the list is laid out, so pendingImpressions
      // is set instead of tracking now.
      if (it.findFirstCompletelyVisibleItemPosition() > -1) {
        trackImpressions()
      } else {
        pendingImpressions = true
      }
    }

    super.onResume()
    sendFilterAnalytics()

    // hasMoreItems acts here as a one-shot reload request and is cleared after refreshList.
    if (searchViewModel.hasMoreItems) {
      refreshList()
      searchViewModel.hasMoreItems = false
    }
  }

  private fun sendFilterAnalytics() {
    val filters = filtersViewModel.filtersRepository.state
    // Logs the list screen with the current filter state each time the fragment resumes.
    EventTrackingManager.instance.logEvent(
      AnalyticsEvent.SCREEN_LIST,
      mapOf(
        "Has_Search" to filters.hasSearch(),
        "Has_Time_Filter" to filters.hasTimeFilter(),
        "Selected_Category" to filters.selectedCategories,
        "Hide_Sold_Out" to filters.hideSoldOut,
        "Selected_DietType" to filters.selectedDietTypes
      ))
  }

  /**
   * The list stays hidden while an error state shows; the items observer shows it again and hides
   * the error view when items arrive.
   */
  private fun showErrorState(errorState: ApiError) {
    requireView().findViewById<GenericErrorView>(R.id.errorView).showState(errorState)
    requireView().findViewById<RecyclerView>(R.id.rvListItems).visibility = View.GONE
  }
}
