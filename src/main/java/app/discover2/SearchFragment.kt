/*
 * Shows paged search results from the activity-scoped SearchViewModel, with a sort bar and a
 * clear-filters link above the list. onCreateView binds every required view by hand and throws if
 * one is missing. onViewCreated registers the LiveData observers and builds the adapter chain:
 * searchAdapter with footerAdapter added at index 1, and a SearchScrollListener that holds the
 * same footer. resetSearch returns everything to page one, and it is called at the end of
 * onViewCreated, after a sort or clear, and by DiscoverFragment. Coroutines launched from this
 * scope run on the main dispatcher under one parent Job.
 */
package app.discover2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter as ItemAdapter
import app.api.ApiError
import app.databinding.SearchBinding
import browse.BrowseListItem
import kotlinx.coroutines.Job
import app.sheet.LoadingPopup
import app.events.observeEvent
import app.events.observe
import app.sheet.SortByBottomSheetFragment
import app.discover2.MessageBarShowHandler as ActionResultHandler
import app.discover2.StateUpdateHandler as ItemsStateHandler
import com.mikepenz.fastadapter.adapters.ItemAdapter as FooterAdapterList
import app.ui.util.ImpressionHelper
import com.mikepenz.fastadapter.IItem as AdapterItem
import listeners.ThrottledAdapterHolder
import app.analytics.ImpressionContextType
import app.views.findChildViewById
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.browse.viewmodel.SearchViewModel
import com.app.tgtg.activities.main.fragments.discover.FragmentSearchInitRecyclerViewClosure
import com.app.tgtg.customview.GenericErrorView
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class SearchFragment : HiltFragment(), CoroutineScope {
    /**
     * activityViewModels uses the activity's store, so the same instance is reached by any other
     * user of that store.
     */
    val searchViewModel: SearchViewModel by activityViewModels()
    /**
     * This is the FiltersViewModel instance that DiscoverFragment reads from the activity store
     * under the same class key.
     */
    val filtersViewModel: FiltersViewModel by activityViewModels()

    val searchAdapter = ItemAdapter<AdapterItem<*, *>>()
    private var recyclerLayoutManager: FragmentSearchInitRecyclerViewClosure? = null
    var isFirstLoad = true

    /**
     * lateinit; onViewCreated creates it once, before resetSearch or the scroll listener use it.
     */
    private lateinit var footerAdapter: FooterAdapterList<AdapterItem<*, *>>
    /**
     * Filled in onViewCreated from MainActivity.getContentBottomOffset(true) and applied as the
     * list's bottom padding.
     */
    private var bottomPadding: Int = 0

    private val listType = ImpressionContextType.SEARCH_LIST
    /**
     * Not injected here; it must be assigned before updateImpressions runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var impressionHelper: ImpressionHelper
    /**
     * Created on first use, which needs the fragment attached because it calls requireContext.
     */
    val impressionTracker by lazy { LoadingPopup(requireContext()) }
    /**
     * Pages are counted from 1.
     */
    var pageNumber = 1
    private var searchScrollListener: SearchScrollListener? = null
    /**
     * The parent Job of every coroutine launched from this scope.
     */
    private val backgroundContext: CoroutineContext = Job()

    var retryAction: (() -> Unit)? = null
    private var binding: SearchBinding? = null

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + backgroundContext

    /**
     * Items other than BrowseListItem become null instead of being dropped, so list indices stay
     * aligned with adapter positions.
     */
    internal fun updateImpressions() {
        val listItems =
            searchAdapter.adapterItems.map { (it as? BrowseListItem)?.item }
        impressionHelper.trackImpressions(
            listItems, binding!!.rvListItems.layoutManager as LinearLayoutManager, listType, null, 0, ImpressionCallback(this)
        )
    }

    /**
     * The error view is shown while the list and the top bar are hidden; nothing in this method
     * shows them again.
     */
    internal fun showEmptyState(error: ApiError) {
        binding!!.errorView.showError(error)
        binding!!.rvListItems.visibility = View.GONE
        binding!!.topBar.visibility = View.GONE
    }

    /**
     * Requires a view and an initialized footerAdapter. It scrolls to the top, shows the current
     * sort option's title, resets the page count to 1 and empties both adapters.
     */
    fun resetSearch() {
        binding!!.rvListItems.scrollToPosition(0)
        binding!!.tvSortType.text = getString(filtersViewModel.filtersRepository.filters.sortOption.titleRes)
        searchScrollListener?.apply {
            resetPageCount(1)
        }
        footerAdapter.clear()
        searchAdapter.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding was set in onCreateView, which runs just before this.
        binding!!.run {
            // A null listener still marks the panel clickable, so taps on it are consumed by the
            // panel instead of reaching views behind it.
            mainPanel.setOnClickListener(null)
            // Choosing a sort option empties the list and starts again from page one.
            sortBox.setOnClickListener { SortByBottomSheetFragment().apply { onSortSelected = { resetSearch() } }.show(childFragmentManager, "SortByBottomSheetFragment") }
            tvClearFilters.run {
                // Visibility is decided once, from the filters active when the view is created.
                visibility =
                    if (filtersViewModel.filtersRepository.filters.hasActiveFilters()) View.VISIBLE else View.GONE
                // The filters are cleared first, so the reset reads the cleared sort and filter
                // state.
                setOnClickListener { filtersViewModel.clearFilters(); resetSearch() }
            }
        }
        bottomPadding = (activity as MainActivity).getContentBottomOffset(true)
        // A mutable holder shared by the selection and items handlers; it starts as null.
        val isTagsSelectedPreviously = AtomicReference<Boolean?>()
        searchViewModel.selectionLiveData.observe(
            viewLifecycleOwner, Observer(SelectionChangeHandler(isTagsSelectedPreviously))
        )
        searchViewModel.itemsLiveData.observe(
            viewLifecycleOwner, Observer(FilterChangeHandler(isTagsSelectedPreviously, this))
        )
        searchViewModel.statusLiveData.observe(
            viewLifecycleOwner, Observer(StatusChangeHandler(this))
        )
        searchViewModel.isLoading.observe(viewLifecycleOwner, Observer(LoadingChangeHandler(this)))
        searchViewModel.actionResult.observeEvent(viewLifecycleOwner, ActionResultHandler(this))
        searchViewModel.itemsState.observeEvent(viewLifecycleOwner, ItemsStateHandler(this))
        // The footer adapter is created here, once per fragment, and added to the main adapter
        // before the scroll listener that also holds it.
        if (!::footerAdapter.isInitialized) {
            // The check keeps a second onViewCreated on the same instance from adding the footer
            // adapter twice.
            footerAdapter = FooterAdapterList()
            searchAdapter.run {
                // Index 1 places the footer after the item adapter that FastItemAdapter keeps at
                // index 0.
                addAdapter(1, footerAdapter)
                // Stable ids must be set before the adapter is attached to a RecyclerView, which
                // happens only further down.
                setHasStableIds(true)
            }
        }
        // A new listener is made for each view, sharing the one footer adapter.
        searchScrollListener = SearchScrollListener(this, footerAdapter)
        searchAdapter.withOnClickListener(ThrottledAdapterHolder<AdapterItem<*, *>>(SearchItemClickAction(this)))
        // The layout manager is built with this fragment and assigned to the list just below.
        recyclerLayoutManager = FragmentSearchInitRecyclerViewClosure(this)
        binding!!.rvListItems.run {
            layoutManager = recyclerLayoutManager
            adapter = searchAdapter
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            setPadding(0, 0, 0, bottomPadding)
            searchScrollListener?.let { addOnScrollListener(it) }
        }
        // Runs last, once the adapters, the listener and the list all exist.
        resetSearch()
    }

    override fun onDestroyView() {
        // searchAdapter outlives the view, so it is detached from the RecyclerView before the view
        // goes away.
        binding?.rvListItems?.adapter = null
        super.onDestroyView()
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // id always holds the last looked-up view. On the first missing view the chain stops and
        // the exception names it; for example, if sortBox is absent, id is R.id.sortBox. chevron
        // and tvTitle must exist but are not stored, and the root must be a ConstraintLayout or
        // the cast throws.
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        var id: Int = R.id.chevron
        if (view.findChildViewById<ImageView>(R.id.chevron) !== null) {
            id = R.id.errorView
            val errorView = view.findChildViewById<GenericErrorView>(R.id.errorView)
            if (errorView !== null) {
                id = R.id.mainPanel
                val mainPanel = view.findChildViewById<RelativeLayout>(R.id.mainPanel)
                if (mainPanel !== null) {
                    id = R.id.rvListItems
                    val rvListItems = view.findChildViewById<RecyclerView>(R.id.rvListItems)
                    if (rvListItems !== null) {
                        id = R.id.sortBox
                        val sortBox = view.findChildViewById<LinearLayout>(R.id.sortBox)
                        if (sortBox !== null) {
                            id = R.id.topBar
                            val topBar = view.findChildViewById<ConstraintLayout>(R.id.topBar)
                            if (topBar !== null) {
                                id = R.id.tvClearFilters
                                val tvClearFilters = view.findChildViewById<TextView>(R.id.tvClearFilters)
                                if (tvClearFilters !== null) {
                                    id = R.id.tvSortType
                                    val tvSortType = view.findChildViewById<TextView>(R.id.tvSortType)
                                    if (tvSortType !== null) {
                                        id = R.id.tvTitle
                                        if (view.findChildViewById<TextView>(R.id.tvTitle) !== null) {
                                            val binding = SearchBinding(
                                                view as ConstraintLayout,
                                                errorView,
                                                mainPanel,
                                                rvListItems,
                                                sortBox,
                                                topBar,
                                                tvClearFilters,
                                                tvSortType,
                                            )
                                            this.binding = binding
                                            return view
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing id into its full resource name for the message.
        val resourceName: String = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
