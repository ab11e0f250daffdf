/*
 * Shows one discover bucket as a scrolling list, filled either from a bucket held in
 * BucketSelection or, when a filler type extra is present, by a load that feeds results back
 * through the view model's LiveData observers. On the direct path, onCreate reads the intent
 * extras and takes the stored bucket only when its display type matches this screen's, and then
 * bindBucket builds the list rows by display type. Impressions are tracked once the RecyclerView
 * has laid out at least one visible row, with pendingImpressions making sure this happens only
 * once per bind. The list's bottom padding follows the margins published on marginEmmitter.
 */
package com.app.tgtg.activities.tabdiscover.browsebuckets

import app.analytics.ImpressionContextType
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover.browsebuckets.BrowseBucketFavoriteHandler
import app.discover.browsebuckets.BucketItemClickHandler
import app.discover.browsebuckets.BucketLoadedCallback
import app.discover.browsebuckets.BucketScrollListener
import app.discover.browsebuckets.EmptyBooleanCallback
import app.inappupdate.InAppUpdateActivity
import app.discover.browsebuckets.loadBucket
import app.discover.browsebuckets.LoadingStateCallback
import app.discover.browsebuckets.SearchExtrasListItem
import app.discover.browsebuckets.StoreListItem
import app.discover.browsebuckets.StoreLoadErrorCallback
import listeners.ThrottledAdapterHolder
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.Item
import app.databinding.ListScreenBinding
import app.sheet.LoadingPopup
import app.ui.extensions.setSafeClickListener
import app.inappupdate.FunctionWrapper
import app.inappupdate.InAppUpdateActivity as SystemBars
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.launch
import browse.BrowseListItem
import browse.BucketSelection
import app.events.EventSubscriber
import app.ui.util.ImpressionHelper
import app.ui.util.ViewUtils
import adapter.BaseItem
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter

class BrowseBucketActivity : BrowseBucketHiltActivity() {
  var bucket: DiscoverBucket? = null
  private var title: String? = ""
  var displayType: String? = ""
  var enterFrom: String? = null
  var fillerType: String? = ""

  private val fastAdapter = FastItemAdapter<BaseItem>()
  private val viewModel: BrowseBucketViewModel by viewModels()

  @Inject
  lateinit var impressionHelper: ImpressionHelper
  private var pendingImpressions = true

  lateinit var binding: ListScreenBinding
  var imageHelper: LoadingPopup? = null

  /**
   * Closes the screen with the left-to-right slide animation. The toolbar back button goes through
   * the dispatcher, so both ways out end here.
   */
  private val backCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      finish()
      overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ListScreenBinding.inflate(layoutInflater)
    setContentView(binding.root)
    ViewUtils.setStatusBarColor(window, this, R.color.beige_10)
    onBackPressedDispatcher.addCallback(backCallback)

    title = intent.getStringExtra("TITLE")
    displayType = intent.getStringExtra("DISPLAY_TYPE")
    enterFrom = intent.getStringExtra("enter_from")
    fillerType = intent.getStringExtra("FILLER_TYPE")

    // A non-null filler type selects the loading path. When the extra is absent, the run block
    // binds straight from BucketSelection instead.
    fillerType?.let {
      viewModel.bucketData.observe(this, Observer(BucketLoadedCallback(this)))
      viewModel.emptyData.observe(this, Observer(EmptyBooleanCallback))
      viewModel.loadingData.observe(this, Observer(LoadingStateCallback(this)))
      viewModel.fillerData.observe(this, Observer(StoreLoadErrorCallback(this)))

      viewModel.fillerTypeValue = it
      // An empty string, unlike null, still takes the loading path, but it also sets fillerState
      // to true.
      if (it.isEmpty()) {
        viewModel.fillerState.value = true
      }
      viewModel.loadingState.value = true

      // The load runs in viewModelScope, so it is cancelled only when the view model is cleared,
      // not when this activity is recreated.
      viewModel.viewModelScope.launch { loadBucket(viewModel) }
    } ?: run {
      bucket = displayType?.let {
        // If the display types differ, bucket stays null and bindBucket builds only the header or
        // tip rows, or no rows at all when displayType is null.
        if (BucketSelection.selectedDisplayType.equals(it)) {
          BucketSelection.selectedBucket
        } else null
      }
      bindBucket()
    }

    val toolbarBinding = binding.toolbarBucket
    toolbarBinding.backButton.setSafeClickListener {
      onBackPressedDispatcher.onBackPressed()
    }
    toolbarBinding.titleView.text = title

    val eventBus = marginEmmitter
    // Keeps the left and right padding, sets the top to zero and sets the bottom to
    // margins.rawBottom. The subscriber is handed to addDisposable together with the event bus
    // registration.
    val subscriber = EventSubscriber(
      FunctionWrapper(4) { margins: SystemBars.Margins ->
        binding.rvView.apply {
          setPadding(paddingLeft, 0, paddingRight, margins.rawBottom)
        }
      },
    )
    eventBus.subscribe(subscriber)
    addDisposable(subscriber)

    applyPadding(binding.appBarLayout, binding.rvView)
  }

  fun bindBucket() {
    binding.toolbarBucket.titleView.text = bucket?.bucketTitle
    binding.loadingView.visibility = View.GONE

    // Clearing first means a second call replaces the rows instead of appending to them.
    fastAdapter.clear()

    displayType?.let {
      val fastItems = ArrayList<BaseItem>()
      if (it == "LOGO_ONLY") {
        bucket?.stores?.let { stores ->
          if (stores.isNotEmpty()) {
            for (i in stores) {
              fastItems.add(StoreListItem(i))
            }
          }
        }
        // In LOGO_ONLY mode the header always goes at index 0, even when the description is null
        // or there are no stores.
        fastItems.add(0, SearchExtrasListItem(bucket?.description, -1))
      } else {
        bucket?.items?.let { items ->
          if (items.isNotEmpty()) {
            for (i in items) {
              fastItems.add(BrowseListItem(i, BrowseBucketFavoriteHandler(this)))
            }
          }
        }
        bucket?.description?.let { description ->
          if (description.isNotEmpty()) {
            fastItems.add(0, SearchExtrasListItem(description, -1))
          }
        }
        // The tip is placed at index min(4, size). With a header and 10 items it lands at index 4,
        // after the header and three items. With 2 items and no header it goes last, at index 2.
        if (it != "CHARITY") {
          fastItems.add(
            min(4, fastItems.size),
            SearchExtrasListItem(
              getString(R.string.item_list_favorite_quicktip),
              R.drawable.gfx_heart_icon_small,
            ),
          )
        }
      }
      fastAdapter.add(fastItems)
    }

    fastAdapter.withOnClickListener(ThrottledAdapterHolder(BucketItemClickHandler(this)))
    binding.rvView.adapter = fastAdapter
    // Tracks impressions after the first layout that shows any item
    binding.rvView.layoutManager = object : LinearLayoutManager(this) {
      override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
      )

      override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        // onLayoutCompleted runs after every layout, so this flag limits tracking to the first
        // layout that shows a row after the flag is armed.
        if (!pendingImpressions) return
        // Both checks together require at least one visible position; an empty list reports -1 and
        // fails them.
        if (findLastVisibleItemPosition() >= 0 &&
          findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1 > 0
        ) {
          pendingImpressions = false
          trackImpressions()
        }
      }
    }
    binding.rvView.addOnScrollListener(BucketScrollListener(this))

    // Impressions still queued from an earlier list are dropped before the new rows are tracked.
    viewModel.eventRepository.pendingImpressions.clear()
    val layoutManager = binding.rvView.layoutManager as LinearLayoutManager
    // A layout manager that was just set has not laid out anything yet and reports -1, so tracking
    // waits for onLayoutCompleted.
    if (layoutManager.findFirstVisibleItemPosition() > -1) {
      trackImpressions()
    } else {
      pendingImpressions = true
    }
  }

  fun trackImpressions() {
    // Rows that are not BrowseListItem map to null, so the list stays aligned with the adapter
    // positions the layout manager reports as visible.
    impressionHelper.trackImpressions<Item>(
      items = fastAdapter.adapterItems.map {
        (it as? BrowseListItem)?.item
      },
      layoutManager = binding.rvView.layoutManager as LinearLayoutManager,
      contextType = ImpressionContextType.BUCKET,
      logImpressions = {
        viewModel.eventRepository.addImpression(it)
      },
    )
  }

  companion object {
    /** Result telling the opener that a favourite changed here, so its list is built again. */
    const val RE_INIT_LIST = 10
  }

  override fun onDestroy() {
    super.onDestroy()
    // Unregisters the back handler from the dispatcher when the activity is destroyed.
    backCallback.remove()
  }
}
