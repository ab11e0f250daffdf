package com.app.tgtg.activities.storeview

import app.analytics.AnalyticsEvent as ScreenName
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import com.app.tgtg.R
import app.databinding.MotionRecyclerBinding
import extensions.applyInsets
import extensions.setClickHandler
import app.inappupdate.InAppUpdateActivity as WindowInsetsHelper
import kotlinx.coroutines.launch
import app.logging.AppLogger as Logger
import observers.ConsumerObserver
import app.sheet.LoadingPopup
import app.storeview.info.MapViewController
import app.storeview.info.StoreItem
import app.storeview.handlers.BackClickHandler
import app.storeview.handlers.BaseMapActivity
import app.storeview.handlers.ErrorObserverFactory
import app.storeview.handlers.LoadStoreCoroutine
import app.storeview.handlers.LoadingObserverFactory
import app.storeview.handlers.ModuleAdapter
import app.storeview.handlers.StoreItemAdapter2 as StoreItemAdapter
import app.storeview.handlers.StoreObserverFactory
import app.storeview.handlers.ToolbarBackClickHandler
import app.ui.util.MainActivityLauncher
import app.ui.util.ViewUtils

class StoreViewActivity : BaseMapActivity() {
    lateinit var binding: MotionRecyclerBinding
    var mapInitialized: Boolean = false
    private var listAdapter: StoreItemAdapter? = null
    var mapController: MapViewController? = null
    private var items: ArrayList<StoreItem>? = null
    var attachHelper: LoadingPopup? = null
    // The page's modules in their order, and the list adapter showing them (StoreObserverFactory).
    var modules: ArrayList<StoreItem> = ArrayList()
    var adapter: ModuleAdapter? = null
    private val viewModelLazy: ViewModelLazy<StoreViewModel> = ViewModelLazy(
        StoreViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )
    val storeViewModel: StoreViewModel
        get() = viewModelLazy.value

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (mapInitialized) {
            if (attachHelper == null) {
                attachHelper = LoadingPopup(context = this)
            }

            // The popup is created once and reused, so reattaching to a window shows the same
            // instance rather than stacking new ones.
            attachHelper!!.showAtView(binding.motionLayout)

        }
    }

    /**
     * Handle back press and finish the activity if performed
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (this@StoreViewActivity.isTaskRoot) {
                // Nothing is left below this screen, so open the main screen on the discover tab
                val launcher = MainActivityLauncher(this@StoreViewActivity)
                launcher.destination = MainActivityLauncher.Destination.DISCOVER
                launcher.clearTask = true
                launcher.launch()
            }
            // The activity finishes in both branches; when it is the task root, the main screen is
            // started first with a cleared task so the user is not dropped out of the app.
            this@StoreViewActivity.finish()
            // Must follow finish so the slide animation replaces the default exit transition.
            this@StoreViewActivity.overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set custom status bar color
        ViewUtils.setStatusBarColor(window, this, R.color.neutral_10)

        // Inflate the layout and bind to it
        val binding = MotionRecyclerBinding.inflate(layoutInflater)
        this.binding = binding
        val motionLayout = binding.root
        setContentView(motionLayout)

        // Apply the window insets to the back button, the toolbar and the item list
        val insetsSource = insetsObservable()
        val insetsObserver = ConsumerObserver<WindowInsetsHelper.Margins> { margins ->
            binding.ibBackContainer.applyInsets(top = margins.top)
            binding.storeViewToolbar.applyInsets(top = margins.top)
            binding.rvItemList.applyInsets(bottom = margins.bottom)

        }
        insetsSource.subscribe(insetsObserver)
        // Registering the observer as a disposable ties the inset subscription to the activity's
        // disposal and keeps it from outliving the view.
        addDisposable(insetsObserver)

        onBackPressedDispatcher.addCallback(backCallback)

        this.binding.ibBack.setClickHandler(BackClickHandler(this))
        this.binding.ivToolbarBack.setClickHandler(ToolbarBackClickHandler(this))
        // init map
        mapController = MapViewController(this, savedInstanceState)

        val viewModel = storeViewModel
        viewModel.store.observe(this, StoreObserverFactory(this))
        viewModel.loading.observe(this, LoadingObserverFactory(this))
        viewModel.error.observe(this, ErrorObserverFactory(this))
        // Set only after the map controller and observers exist, so onAttachedToWindow shows the
        // loading popup only when binding has been assigned.
        mapInitialized = true

        val loadingModel = this.storeViewModel
        val savedState = loadingModel.savedStateHandle
        Logger.log(
            "Display Type: " + savedState.get<String>("displayType") +
                " , Filler Type: " + savedState.get<String>("fillerType")
        )
        // Runs in the view model's scope, so the load survives configuration changes and is
        // cancelled only when the view model is cleared.
        loadingModel.viewModelScope.launch(block = LoadStoreCoroutine(loadingModel))

        this.storeViewModel.screenTracker.trackScreen(ScreenName.SCREEN_STORE)
    }

    /**
     * Free resources when activity is being destroyed
     */
    override fun onDestroy() {
        super.onDestroy()

        mapController?.let { controller ->
            controller.mapViewAdapter.onDestroy()
        }


        // Detaches the back handler from the dispatcher once the activity is gone.
        backCallback.remove()
    }

    /**
     * Free resources when activity is being detached from the window
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // A popup left showing after detach would reference a window that no longer exists.
        attachHelper?.dismissPopup()
    }

    /**
     * Free resources when app is low on memory
     */
    override fun onLowMemory() {
        super.onLowMemory()

        // Each map lifecycle call is skipped while the controller is null, before onCreate has
        // built it.
        mapController?.let { controller ->
            controller.mapViewAdapter.onLowMemory()
        }
    }

    /**
     * Pause the map when activity is being paused
     */
    override fun onPause() {
        super.onPause()

        mapController?.let { controller ->
            controller.mapViewAdapter.onPause()
        }
    }

    /**
     * Re-initialize resources when activity is being resumed
     */
    override fun onResume() {
        super.onResume()

        mapController?.let { controller ->
            controller.mapViewAdapter.onResume()
        }

        // Screen views are re-tracked on resume only once a store has loaded; the first view is
        // tracked in onCreate, so an empty store here means that call already ran.
        if (this.storeViewModel.store.value != null) {
            this.storeViewModel.screenTracker.trackScreen(ScreenName.SCREEN_STORE)
        }
    }

    /**
     * Save the map state when activity is about to save its instance state
     * @param outState Store state bundle
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // The map state is written before super so it lands in the same bundle the framework
        // saves.
        mapController?.let { controller ->
            controller.mapViewAdapter.onSaveInstanceState(outState)
        }

        super.onSaveInstanceState(outState)
    }
}
