package app.manufacturer.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ManufacturerListBinding
import app.analytics.ImpressionContextType
import app.api.ApiError
import app.rating.NpsItem
import app.sheet.LoadingPopup
import app.ui.util.MainActivityLauncher
import app.ui.util.ImpressionHelper
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerSetupPagingAdapterClosure
import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.Item

/**
 * The delivery tab: delivery items near the user, page by page, with the explanation, no-stock and
 * sold-out rows, and the NPS card for delivery orders waiting for a rating.
 */
class ManufacturerFragment : BaseHiltFragment(), ItemActionListener {

    var binding: ManufacturerListBinding? = null

    private val viewModelLazy: ViewModelLazy<FragmentManufacturerViewModel> = ViewModelLazy(
        FragmentManufacturerViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )
    val viewModel: FragmentManufacturerViewModel
        get() = viewModelLazy.value

    internal lateinit var adapter: ManufacturerItemListAdapter

    // Orders waiting for an NPS rating, shown one after another in the NPS card.
    val ratingItems: MutableList<NpsItem> = ArrayList()

    val loadingPopup: Lazy<LoadingPopup> = lazy { LoadingPopup(requireActivity()) }

    // Set once a loading, error or empty state has been shown.
    var stateHandled = false

    private val impressionHelper = ImpressionHelper()

    // True until impressions of the first page have been tracked.
    var firstPage = true

    override fun getScreen(): MainActivityLauncher.Destination? = MainActivityLauncher.Destination.MANUFACTURER

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<ManufacturerListBinding>(inflater, R.layout.manufacturer_list, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        adapter = ManufacturerItemListAdapter(this, ArrayList())
        val layoutManager = FragmentManufacturerSetupPagingAdapterClosure(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page loads when the last row comes into view
                val model = viewModel
                if (dy > 0 && !model.isLoading && !model.isLastPage &&
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() >= adapter.itemCount - 1
                ) {
                    model.loadPage(model.currentPage + 1, adapter)
                }
            }
        })
        binding.refreshLayout.setOnRefreshListener(ManufacturerRefreshListener(this))

        val model = viewModel
        model.itemsLiveData.observe(viewLifecycleOwner) { event ->
            event.getContent()?.let { RateableOrdersLoadedHandler(this)(it) }
        }
        model.loadingLiveData.observe(viewLifecycleOwner) { show -> ProgressVisibilityHandler(this)(show == true) }
        model.errorLiveData.observe(viewLifecycleOwner) { event -> ViewStateObserver(this)(event.getContent()) }
        model.titleLiveData.observe(viewLifecycleOwner) { title -> TextSetter(this)(title) }

        reload()
    }

    override fun onDestroyView() {
        if (loadingPopup.isInitialized()) {
            loadingPopup.value.dismissPopup()
        }
        binding = null
        super.onDestroyView()
    }

    /**
     * Pull to refresh: the list starts again from the first page.
     */
    fun refreshContent() {
        firstPage = true
        reload()
    }

    /**
     * The list's own refresh row.
     */
    fun refreshItems() {
        refreshContent()
    }

    /**
     * Loads the first page again, as after an error.
     */
    fun reload() {
        val model = viewModel
        model.isLastPage = false
        model.currentPage = model.firstPage
        binding?.errorView?.visibility = View.GONE
        model.loadPage(model.firstPage, adapter)
    }

    /**
     * Shows the error view for a failed or impossible load (no location, no connection, ...)
     * in place of the list.
     */
    fun showError(error: ApiError) {
        val binding = binding ?: return
        binding.refreshLayout.isRefreshing = false
        binding.recyclerView.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
        binding.errorView.showError(error)
    }

    /**
     * Items that can be bought now are listed first; the rest follow under the sold-out title.
     */
    fun isRatable(item: Item): Boolean = ViewUtils.isAvailable(item)

    /**
     * Impressions of the rows the first page shows.
     */
    fun trackImpressions() {
        val items = ArrayList(adapter.items?.mapNotNull { it?.item as? Item } ?: return)
        val layoutManager = binding?.recyclerView?.layoutManager as? LinearLayoutManager ?: return
        impressionHelper.launchTracking(items, layoutManager, ImpressionContextType.DELIVERY_LIST) {}
    }

    override fun onItemSelected(item: Item) {
        val intent = Intent(requireActivity(), ManufacturerItemDetailsActivity::class.java)
            .putExtra("item_id", item.information.itemId)
            .putExtra("item", item)
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    override fun onRefresh() {
        refreshItems()
    }
}
