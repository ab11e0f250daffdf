/*
 * Shows the user's orders in a scrolling list that loads more pages as the user scrolls, and opens
 * an order's details when it is tapped. onCreate registers the back callback, then the ViewModel
 * observers, then the views. It then runs resetList and loadData: resetList clears the adapter and
 * the ViewModel's paging fields, and loadData asks OrderListViewModelNew to fetch a page. Loaded
 * pages, the loading flag and errors come back through the ViewModel's LiveData to
 * OrdersLoadedHandler, LoadingStateHandler and ErrorHandler. The detail screen is started through
 * resultLauncher, and the order data it returns updates the matching row in the adapter.
 */
package com.app.tgtg.activities.tabmorestuff.impact.orderList

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import app.databinding.ActivityOrderListBinding
import dagger.hilt.android.AndroidEntryPoint
import app.api.ApiError
import app.events.observeEvent
import app.orderlist.ErrorHandler
import app.orderlist.InfiniteScrollListener
import app.orderlist.LoadingStateHandler
import app.orderlist.MonthlyOrdersAdapter
import app.orderlist.OrderClickListener
import app.orderlist.OrdersLoadedHandler
import app.orderlist.OrderListHiltActivity
import app.settings.AppSettings as AppSettings2
import app.sheet.LoadingPopup
import util.applyStatusBarColor
import util.closeScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OrderListActivity : OrderListHiltActivity(), OrderClickListener {

    lateinit var binding: ActivityOrderListBinding
    lateinit var adapter: MonthlyOrdersAdapter
    lateinit var layoutManager: LinearLayoutManager

    val viewModel: OrderListViewModelNew by viewModels()

    val loadingPopup: LoadingPopup by lazy {
        LoadingPopup(this)
    }

    /**
     * Starts OrderActivity and applies the order changes it returns to the list.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            // Result codes 123, 130 and 131 return an "orderId" extra together with a serialized
            // "orderState" extra; the cast assumes "orderState" is present whenever "orderId" is.
            123, 130, 131 -> {
                result.data?.let { data ->
                    if (data.hasExtra("orderId")) {
                        val orderId = data.getStringExtra("orderId")
                        val paymentState = data.getSerializableExtra("orderState") as OrderState
                        adapter.updateOrderState(
                            orderId = orderId!!,
                            state = paymentState
                        )
                    }
                }
            }
            128 -> {
                result.data?.let { data ->
                    if (data.hasExtra("orderId")) {
                        val orderId = data.getStringExtra("orderId")
                        // Falls back to 0 when the result carries no "ORDER_RATING" extra.
                        val rating = data.getIntExtra("ORDER_RATING", 0)
                        adapter.updateOrderState(
                            orderId = orderId!!,
                            rating = rating
                        )
                    }
                }
            }
        }
    }

    override fun onOrderClicked(order: Order) {
        EventTrackingManager.instance.logEvent(
            AnalyticsEvent.ACTION_SEE_ORDER,
            mapOf<String, String?>(
                "Source" to "Order_List",
                "Item_Type" to order.orderTypeMappedToItemTypeForTracking()
            )
        )

        // OrderActivity reads the id from the "ORDERID" key, which differs from the "orderId" key
        // it sends back.
        val intent = Intent(this, OrderActivity::class.java)
        intent.putExtra("ORDERID", order.orderId)
        if (resultLauncher != null) {
            resultLauncher.launch(intent)
        } else {
            startActivityForResult(intent, 333)
        }
        // Applied right after the launch, so the detail screen slides in from the right.
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityOrderListBinding.inflate(layoutInflater, null, false).also {
            binding = it
        }
        setContentView(binding.root)

        // Set status bar color
        window.applyStatusBarColor(this, R.color.beige_10)

        // The back callback is registered before any view setup and is removed again in onDestroy.
        initToolbarBackHandler()
        setupViewModelObservers()
        setupUI()
        // setupUI must run before resetList, because resetList reads adapter.items, and
        // setupRecyclerView creates the adapter with an empty list.
        resetList()
        loadData()

        viewModel.eventTracking.logEvent(AnalyticsEvent.SCREEN_ORDER_LIST)
        // Reported as soon as the first load starts, not when the orders arrive.
        reportFullyDrawn()
    }

    /**
     * Setup ViewModel observers.
     */
    private fun setupViewModelObservers() {
        viewModel.ordersLiveData.observeEvent(this, OrdersLoadedHandler(this))

        viewModel.loadingLiveData.observe(this, LoadingStateHandler(this))

        viewModel.orderEventLiveData.observeEvent(this, ErrorHandler(this, viewModel))
    }

    /**
     * Setup UI components.
     */
    private fun setupUI() {
        with(binding) {
            toolbar.backButton.setOnClickListener { finish() }

            // A pull-to-refresh repeats the startup sequence: it clears the list and the paging
            // state, then fetches the first page again.
            swipeRefreshLayout.setOnRefreshListener {
                viewModel.loadStarted = false
                resetList()
                loadData()
            }

            setupRecyclerView()
            updateToolbarForUserType()
            setupBottomNavigation()
        }
    }

    /**
     * Setup RecyclerView.
     */
    private fun setupRecyclerView() {
        layoutManager = object : LinearLayoutManager(this@OrderListActivity) {
            // Without this, a row with no layout params gets the full width and a height that
            // wraps its content.
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }
        }
        binding.rvOrders.layoutManager = layoutManager
        binding.rvOrders.addOnScrollListener(InfiniteScrollListener(this))

        adapter = MonthlyOrdersAdapter(this, arrayListOf())
        // Declares that the list's size does not depend on how many items the adapter holds.
        binding.rvOrders.setHasFixedSize(true)
        binding.rvOrders.adapter = adapter
    }

    /**
     * Sets the toolbar title and the order count label.
     */
    private fun updateToolbarForUserType() {
        with(binding.toolbar) {
            titleView.text = getString(R.string.order_list_toolbar_title)
        }

        // A user with showManufacturerItems set sees the order-count label; any other user sees
        // the total label.
        val showManufacturerItems = viewModel.userRepository.getUserSettings().showManufacturerItems
        binding.bottomNav.totalLabel.text = if (showManufacturerItems) {
            getString(R.string.mnu_order_list_order_count)
        } else {
            getString(R.string.order_list_total)
        }
    }

    /**
     * Setup bottom navigation.
     */
    private fun setupBottomNavigation() {
        with(binding.bottomNav) {
            icon.setImageResource(R.drawable.gfx_suprise_bag_icon_small)
            // Read once when the screen is built; a refresh does not update this number.
            totalNumber.text = AppSettings2.getImpact().magicBagCount.toString()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Only dismissed if it is showing, so closing the screen without a visible popup does
        // nothing here.
        if (loadingPopup.showing) {
            loadingPopup.dismissPopup()
        }

        backCallback.remove()
    }

    /**
     * Back press callback; removed in onDestroy().
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        // System back goes through closeScreen(navigateTo = true), while the toolbar back button
        // calls finish() directly.
        override fun handleOnBackPressed() {
            this@OrderListActivity.closeScreen(navigateTo = true)
        }
    }

    /**
     * Registers the back press callback.
     */
    private fun initToolbarBackHandler() {
        onBackPressedDispatcher.addCallback(backCallback)
    }

    fun stopRefreshing() {
        binding.swipeRefreshLayout.isRefreshing = false
        // Also removes the adapter's loading indicator, so both the pull-to-refresh spinner and
        // the list footer stop.
        adapter.hideLoading()
    }

    /**
     * Hides the list and shows the error view with the given ApiError in its place.
     */
    fun showOrders(error: ApiError) {
        loadingPopup.dismissPopup()
        with(binding) {
            rvOrders.visibility = View.GONE
            errorView.visibility = View.VISIBLE
            errorView.showError(error)
        }
    }

    fun loadData() {
        viewModel.loadStarted = true
        // Right after resetList, savedResult is null, so the adapter is cleared only when a page
        // has already been saved.
        if (viewModel.savedResult != null) {
            adapter.clear()
        }

        // loadOrders posts the loading flag only for the first page (savedResult null) and starts
        // FetchListItemsCoroutine in viewModelScope.
        launch(Dispatchers.IO) {
            try {
                viewModel.loadOrders()
            } catch (e: Throwable) {
                stopRefreshing()
            }
        }
    }

    fun resetList() {
        // Scrolls to the top before clearing, so the list starts at the first row once the new
        // data arrives.
        binding.rvOrders.scrollToPosition(0)
        adapter.items!!.clear()
        adapter.notifyDataSetChanged()

        with(viewModel) {
            // savedError and savedResult also back nextPageMonth and nextPageYear, so clearing
            // them makes the next load start again from the newest month.
            savedError = null
            savedResult = null
            // Unlike its initial value of true, canLoadMore stays false after a reset until a
            // loaded page sets it again.
            canLoadMore = false
            loadStarted = false
        }
    }


}
