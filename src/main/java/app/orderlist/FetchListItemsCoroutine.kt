/*
 * Loads one page of monthly order groups for the order list view model and, when the request
 * fails, either reports an error or rebuilds the groups from orders stored on the device. The
 * extension function reads the page position from the view model's nextPageYear and nextPageMonth.
 * It saves the bag count into the stored impact settings, posts one list row per month to
 * ordersLiveData and then moves the page position forward. It clears the loading flags at the end.
 * FetchListItemsCoroutine wraps the call as a suspend function of a CoroutineScope, so it can be
 * handed to a coroutine builder.
 */
package app.orderlist

import app.recycler.ItemHolder
import kotlinx.coroutines.CoroutineScope
import com.app.tgtg.activities.tabmorestuff.impact.orderList.OrderListViewModelNew
import com.app.tgtg.model.remote.MonthlyOrders
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import app.api.ApiError
import app.events.Event
import app.settings.AppSettings
import app.ui.util.PickupTimeFormatter
import java.net.UnknownHostException
import java.util.Calendar

/**
 * A successful result posts the page and moves the page position forward, and a failed one goes to
 * the fallback. Both paths end at the loading-flag reset.
 */
private suspend fun OrderListViewModelNew.fetchListItems() {
    val ordersResponse = orderRepository.getAllOrders(nextPageYear, nextPageMonth)
    if (ordersResponse.isSuccess) {
        val ordersResponseResult = ordersResponse.getOrThrow()

        // A missing count is saved as 0 and overwrites the previously stored impact count.
        val magicBagsSaved = ordersResponseResult.magicBagCount ?: 0
        AppSettings.saveImpact(AppSettings.getImpact().apply {
            magicBagCount = magicBagsSaved
        })

        val listItemsNew = ordersResponseResult.monthlyOrders.map {
            ItemHolder<MonthlyOrders>(it, 1)
        }


        ordersLiveData.postValue(Event(listItemsNew))
        // An empty page stops paging even when hasMore is true, and it leaves the page position
        // unchanged.
        if (ordersResponseResult.monthlyOrders.isEmpty()) {
            canLoadMore = false
        } else {
            // A null hasMore is treated as the last page.
            canLoadMore = ordersResponseResult.hasMore ?: false
            nextPageYear = ordersResponseResult.nextPageYear
            nextPageMonth = ordersResponseResult.nextPageMonth
        }
    }

    // This runs only for a failed result, because exceptionOrNull returns null on success.
    ordersResponse.exceptionOrNull()?.let { throwable ->
        val ordersStored = orderRepository.orderDao.getAllOrders()
        // The error is posted only when nothing is stored locally. Otherwise the stored orders
        // take the place of the error.
        if (ordersStored.isEmpty()) {
            val error = if (throwable is UnknownHostException) {
                ApiError.NoConnectionError
            } else {
                ApiError.Generic {}
            }
            orderEventLiveData.postValue(Event(error))
        } else {
            // Stored orders are regrouped only while nextPageMonth is null. In the other failure
            // cases nothing is posted, so rows already shown stay as they are.
            if (nextPageMonth == null) {

                // Group the stored orders by "year,month" of purchase
                val groupedMonthlyOrders = mutableMapOf<String, MutableList<Order>>()


                for (order in ordersStored) {
                    val orderTime = PickupTimeFormatter.parse(order.timeOfPurchase)
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = orderTime

                    // Calendar.MONTH counts from zero, hence the +1: a purchase in March 2023
                    // gives the key "2023,3".
                    val monthKey = "${calendar.get(Calendar.YEAR)},${calendar.get(Calendar.MONTH) + 1}"
                    // mutableMapOf keeps insertion order, so months come out in the order their
                    // first order appears in the stored list.
                    val monthlyOrderList = groupedMonthlyOrders.getOrPut(monthKey) { mutableListOf() }
                    monthlyOrderList.add(order)
                }

                val monthlyOrdersList = mutableListOf<MonthlyOrders>()

                groupedMonthlyOrders.entries.forEach { (monthData, orderList) ->
                    val year = monthData.split(",")[0].toInt()
                    val month = monthData.split(",")[1].toInt()
                    // Only ACTIVE, REDEEMED and UNREDEEMED orders are counted, but every order
                    // stays in the month's list. For example, two REDEEMED orders and one in
                    // another state give 2.
                    val orderCount = orderList.count {
                        it.state == OrderState.ACTIVE || it.state == OrderState.REDEEMED || it.state == OrderState.UNREDEEMED
                    }

                    monthlyOrdersList.add(
                        MonthlyOrders(
                            year,
                            month,
                            orderCount,
                            orderList
                        )
                    )
                }

                ordersLiveData.postValue(Event(monthlyOrdersList.map {
                    ItemHolder<MonthlyOrders>(it, 1)
                }))
            }
        }
    }
    // Resetting here lets the next load start. postValue is used, so the update is also delivered
    // when this runs off the main thread.
    loadStarted = false
    isLoadingLiveData.postValue(false)
}

/**
 * Launch block of [OrderListViewModelNew.loadOrders]: fetches the next month page.
 */
class FetchListItemsCoroutine(private val viewModel: OrderListViewModelNew) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, and the fetch runs in whatever context the caller launched it
     * in.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchListItems()
    }
}
