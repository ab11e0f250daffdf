/*
 * Shows the user's favorite items as a paged list, with an empty state and an error view, and
 * tracks screen views and impressions. The activity-scoped view model holds the paging flags
 * (currentPage, lastPageReached, isFetching) and fetches pages into the shared adapter. Its
 * LiveData observers drive which view is shown. PaginationListener reads those flags on scroll,
 * asks for later pages through loadPage, and triggers impression tracking through
 * ImpressionCallback. Each new view resets paging with refresh(), and padding follows margins
 * published by the hosting MainActivity.
 */
package app.favorites

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesSetupPagingAdapterClosure
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.listeners.FavoritesForSaleListener
import com.app.tgtg.model.remote.item.response.Item
import app.analytics.AnalyticsEvent
import app.analytics.ImpressionContextType
import com.airbnb.lottie.LottieCompositionFactory
import app.api.ApiError
import app.databinding.FragmentFavoritesBinding
import app.events.EventSubscriber
import app.inappupdate.InAppUpdateActivity
import app.recycler.ItemHolder
import app.livedata.observeResult
import util.CoroutineUtils.openItem
import app.sheet.LoadingPopup
import app.ui.extensions.setClickListener
import app.ui.util.ImpressionHelper
import app.ui.util.MainActivityLauncher
import app.ui.util.MainActivityLauncher.Destination
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import javax.inject.Inject

@AndroidEntryPoint
class FragmentFavorites : FavoritesBaseFragment(), ItemActionListener {

    /**
     * Scoped to the activity, so paging flags and fetched state are shared with the activity and
     * outlive this fragment's views.
     */
    val viewModel: FragmentFavoritesViewModel by activityViewModels()

    @Inject
    lateinit var impressionHelper: ImpressionHelper

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentFavoritesBinding? = null
    /**
     * Holds the current view's margins subscriber so that a recreated view can dispose the
     * previous one.
     */
    private var insetsSubscriber: EventSubscriber<InAppUpdateActivity.Margins>? = null
    val binding: FragmentFavoritesBinding
        get() = _binding!!

    lateinit var paginationListener: PaginationListener
    @JvmField var heartAnimation: LottieAnimationView? = null
    val lazyHelper = lazy { LoadingPopup(requireContext()) }

    /**
     * Created once per fragment instance, so it outlives each view; onDestroyView detaches it from
     * the old RecyclerView.
     */
    val adapter = ItemAdapter(this, ArrayList())

    private companion object { const val DEFAULT_PAGE: Int = 0 }

    var firstPage: Boolean = true
    private val listType = ImpressionContextType.FAVORITE_LIST

    private val layoutStateKey: String = "bundle_fav_recycler_layout"

    /**
     * Cleared in onPause, so the screen event is sent at most once per resume.
     */
    @JvmField var screenTracked: Boolean = false
    private var openedFromWidget: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentFavoritesBinding.inflate(inflater, container, false).also {
            _binding = it
        }.root
    }

    override fun onDestroyView() {
        // The adapter is detached before the view is torn down so the old RecyclerView is not kept
        // reachable from the long-lived adapter.
        _binding?.favoritesRecyclerView?.adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        screenTracked = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores null when no view exists; onViewStateRestored passes that value on as it is.
        outState.putParcelable(layoutStateKey, _binding?.favoritesRecyclerView?.layoutManager?.onSaveInstanceState())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.favoritesRecyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false


        // PaginationListener casts this layout manager to LinearLayoutManager, and
        // trackImpressions does the same.
        binding.favoritesRecyclerView.layoutManager = FragmentFavoritesSetupPagingAdapterClosure(this)

        // Must run after the layout manager is set, because the listener is handed the layout
        // manager with a non-null assertion.
        paginationListener = PaginationListener(
            this,
            viewModel.pageSize,
            binding.favoritesRecyclerView.layoutManager!!,
            ImpressionCallback(this)
        ).also { binding.favoritesRecyclerView.addOnScrollListener(it) }


        binding.favoritesRecyclerView.setHasFixedSize(true)
        binding.favoritesRecyclerView.adapter = adapter

        val fragmentActivity = requireActivity()
        if (fragmentActivity is MainActivity) {
            // The flag is copied and then cleared on the activity, so only this view creation can
            // report the widget as the source, and only until trackEmptyState sends it.
            openedFromWidget = fragmentActivity.fromWidget
            fragmentActivity.fromWidget = false
        }

        // Bound to viewLifecycleOwner so observers stop at onDestroyView and are not stacked when
        // the view is recreated.
        observeResult(viewModel.favoritesState, viewLifecycleOwner, FetchResultHandler(this))
        viewModel.isLoading.observe(viewLifecycleOwner, ShowStateHandler(this))
        observeResult(viewModel.updateResult, viewLifecycleOwner, ErrorHandler(this))
        viewModel.hasItemsForSale.observe(viewLifecycleOwner, NotifySaleListenerHandler(this))
        viewModel.message.observe(viewLifecycleOwner, SetTextHandler(this))

        binding.swipeRefreshLayout.setOnRefreshListener(FavoritesRefreshListener(this))
        // Every view creation starts over from the first page, whatever the view model still
        // holds.
        refresh()


        heartAnimation = binding.emptyState.animationView
        heartAnimation?.let { view ->
            LottieCompositionFactory.fromAsset(context, "favourite_heart_card.json")
                .addListener { CompositionResultListener(view, 0).onResult(it) }
        }

        // Apply the activity's margins as padding whenever they change.
        val baseActivity: InAppUpdateActivity = fragmentActivity as MainActivity
        val marginsBus = baseActivity.marginEmmitter
        val marginsSubscriber = EventSubscriber<InAppUpdateActivity.Margins> { margins ->
            val bind = _binding ?: return@EventSubscriber

            bind.rootLayout.updatePadding(top = margins.rawTop)

            // The bottom padding is the activity's content offset plus the raw inset, for example
            // 120 + 48 = 168 pixels.
            bind.favoritesRecyclerView.updatePadding(
                bottom = (fragmentActivity as MainActivity)
                    .getContentBottomOffset(showPrice = true) + margins.rawBottom
            )

            val empty = bind.emptyState.rootLayout
            empty.updatePadding(
                bottom = (fragmentActivity as MainActivity)
                    .getContentBottomOffset(showPrice = true) + margins.rawBottom
            )
        }
        // The previous view's subscriber is disposed; the new one gets the replayed margins.
        insetsSubscriber?.dispose()
        insetsSubscriber = marginsSubscriber
        marginsBus.subscribe(marginsSubscriber)
        baseActivity.addDisposable(marginsSubscriber)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            // The saved list state may be null when the state was saved while the view was
            // destroyed.
            val listState = savedInstanceState.getParcelable<Parcelable>(layoutStateKey)
            // The list has been cleared by refresh() at this point; LinearLayoutManager holds the
            // restored state until its next layout pass.
            binding.favoritesRecyclerView.layoutManager?.onRestoreInstanceState(listState)
        }
    }

    /*
     These are the interface callbacks
     from the adapter to the fragment.
    */


    /**
     * Opens the selected item.
     */
    override fun onItemSelected(item: Item) {
        // An item without an id is ignored.
        item.information.itemId?.let {
            openItem(
                requireActivity(),
                item.information.itemId!!,
                null,
                "FAVORITES",
                screenName = "Screen_Favorites"
            )
        }
    }

    /**
     * Removes the item from the current list and updates its favorite state.
     */
    override fun onItemFavorited(item: Item) {
        val adapterItems = adapter.displayedItems
        // Every row with a matching id is removed, so duplicates go too.
        adapterItems?.removeAll { (it.item as? Item)?.information?.itemId == item.information.itemId }
        adapter.notifyDataSetChanged()

        // Rows of itemType 2 are not counted. A list holding one item and one type-2 row becomes
        // empty after that item is removed.
        if ((adapterItems?.filter { it.itemType != 2 }?.size ?: 0) == 0) {
            showEmptyState()
            if (requireActivity() is FavoritesForSaleListener) {
                (requireActivity() as FavoritesForSaleListener).updateFavoritesState(false)
            }
        }
        // The favorite state is updated after the list has changed, and also when the list has
        // just become empty.
        viewModel.setFavorite(item)
    }

    /**
     * Clear the list contents. Restore the view model parameters and fetch new items.
     */
    fun refresh() {
        // The paging flags are reset before loadPage, which sets isFetching again. The page loaded
        // is whatever incrementPage returns after currentPage is set to DEFAULT_PAGE.
        binding.favoritesRecyclerView.scrollToPosition(0)
        val items = adapter.displayedItems
        // displayedItems must be non-null here.
        items!!.clear()
        adapter.notifyDataSetChanged()
        viewModel.currentPage = DEFAULT_PAGE
        viewModel.lastPageReached = false
        viewModel.isFetching = false
        loadPage(viewModel.incrementPage())
    }

    /**
     * Loads next page favorites items.
     */
    fun loadPage(page: Int) {
        // Set before the request, so PaginationListener.isLoading and loadMore hold off further
        // fetches until the flag is cleared.
        viewModel.isFetching = true
        viewModel.getNextPage(adapter, page)
    }

    fun showList() {
        binding.errorView.visibility = View.GONE
        binding.favoritesRecyclerView.visibility = View.VISIBLE
        binding.titleText.visibility = View.VISIBLE
    }

    internal fun showContent(error: ApiError) {
        // The fetching flag and the refresh spinner are cleared even when the view is gone; the
        // view updates are then skipped.
        viewModel.isFetching = false
        binding.swipeRefreshLayout.isRefreshing = false

        _binding?.let { binding ->
            binding.favoritesRecyclerView.visibility = View.GONE
            binding.titleText.visibility = View.GONE
            binding.emptyState.rootLayout.visibility = View.GONE
            binding.errorView.visibility = View.VISIBLE
            binding.errorView.showError(error)
        }
    }

    fun showEmptyState() {
        binding.favoritesRecyclerView.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        binding.errorView.visibility = View.GONE
        binding.emptyState.rootLayout.visibility = View.VISIBLE

        // Ensure binding exists before accessing views
        _binding?.let { binding ->
            binding.emptyState.rootLayout.apply {
                alpha = 0f
                visibility = View.VISIBLE

                // The layout fades in over 500 ms, and the heart animation plays only once the
                // fade has finished.
                animate()
                    .alpha(1f)
                    .setDuration(500)
                    .withEndAction {
                        heartAnimation?.playAnimation()
                    }
                    .start()
            }
        }

        binding.emptyState.actionButton.setClickListener {
            // The empty-state button opens the Discover destination without a transition
            // animation.
            MainActivityLauncher(requireActivity()).apply {
                destination = Destination.DISCOVER
                animate = false
            }.launch()
        }
        trackEmptyState(true)
    }

    fun trackEmptyState(isEmpty: Boolean) {
        // The event carries Is_Empty and, only for the first event after a widget launch, Source
        // set to Widget.
        if (!screenTracked) {
            val data = HashMap<String, Any>().apply {
                put("Is_Empty", isEmpty)
                if (openedFromWidget) put("Source", "Widget")
            }
            viewModel.trackScreen(AnalyticsEvent.SCREEN_FAVORITES, data)
            screenTracked = true
            openedFromWidget = false
        }
    }

    override val sourceType: Destination
        get() = Destination.FAVORITES

    internal fun trackImpressions() {
        adapter.displayedItems?.let {
            // Only ItemHolder rows are kept, and each of them must wrap an Item for the cast to
            // succeed. The copied ArrayList gives the helper a list that later adapter edits do
            // not change.
            val items = it.filterIsInstance<ItemHolder<*>>().map { item -> item.item as Item }
            val layoutManager = binding.favoritesRecyclerView.layoutManager as LinearLayoutManager

            impressionHelper.launchTracking(
                ArrayList(items),
                layoutManager,
                listType,
                onVisibleItemIds = ImpressionListener(this)
            )
        }
    }
}
