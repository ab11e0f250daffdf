/*
 * Keeps the user's orders in step between the remote TgtgApi and the local OrderDao, and handles
 * redeeming, cancelling, rating and pickup-time checks. Fetched orders are upserted into the DAO,
 * and any currentServerTime in a response is turned into a device-minus-server clock offset in
 * settings. refreshOrders compares stored orders with freshly fetched active ones, fills orders
 * and changedOrders, then sets the refreshing flow to true; getOrdersAndChanges reads those fields
 * and resets the flag, so callers should wait for true before reading. A redeem the API rejects
 * with an error is stored locally with needsSync set and a tagged RedeemWorker is enqueued, while
 * redeemIfNeeded resends every order still marked that way.
 */
package app.obnedor.gateway

import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.analytics.EventTrackingManager
import app.api.ApiError
import app.api.TgtgApi
import app.event2.UserRepository
import app.logging.AppLogger
import app.order.OrderChangeNotifier
import app.order.db.OrderDao
import app.settings.AppSettings as AppSettings2
import app.ui.util.ViewUtils
import app.ui.util.PickupTimeFormatter
import app.util.hasItems
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderListResult
import com.app.tgtg.model.remote.item.requests.Paging
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.RedeemState
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.model.remote.user.requests.RedeemCharityOrderRequest
import com.app.tgtg.tasks.CheckIfUnredeemedJob
import com.app.tgtg.tasks.RedeemWorker
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

class OrderRepository(
	private val context: Context,
	val orderDao: OrderDao,
	private val apiService: TgtgApi,
	private val userRepository: UserRepository,
	private val orderStore: EventTrackingManager,
) {
	/**
	 * Stored orders as of the end of the last refreshOrders run, read through getOrdersAndChanges.
	 */
	var orders: List<Order> = emptyList()

	/**
	 * Orders whose pickup time or state refreshOrders found changed in its last run.
	 */
	var changedOrders: List<Order> = emptyList()

	/** Whether the user has active orders, as the backend's user settings tell at start. */
	var hasActiveOrders: Boolean = false

	/**
	 * Set from outside this class; fetchOrder waits on it so it does not read the database halfway
	 * through a refresh.
	 */
	var refreshJob: Job? = null

	/**
	 * False while a refresh is pending or its result has been consumed, true once refreshOrders
	 * has published new lists.
	 */
	private val refreshingState = MutableStateFlow(false)

	val refreshing: StateFlow<Boolean> = refreshingState.asStateFlow()

	/**
	 * Asks the DAO for the order with the target state and the given needsSync flag; if it yields
	 * an order, that is the result, otherwise getOrder fetches it from the server.
	 */
	suspend fun updateStateAndGetOrder(
		orderId: String,
		changedOrderState: OrderState,
		delay: Boolean
	): Result<Order> {
		return orderDao.getOrdersByIdAndState(orderId, changedOrderState, needsSync = delay)?.let {
			Result.success(it)
		} ?: getOrder(orderId)
	}


	private fun scheduleRedeemCheck(order: Order) {
		val redeemInterval = order.redeemInterval
		// Runs only when the redeem interval has an end that parses to a non-zero time; a missing
		// or zero end is treated as an early redeem and logged instead.
		if (redeemInterval?.intervalEnd != null && PickupTimeFormatter.parse(redeemInterval?.intervalEnd) != 0L) {
			// Get duration information
			val duration = PickupTimeFormatter.parse(redeemInterval?.intervalEnd) - PickupTimeFormatter.now()
			// Add bundle information to create the job
			val extras = PersistableBundle().apply {
				putString("ORDER_ID", order.orderId)
			}

			// Create job using JobScheduler
			val componentName = ComponentName(context, CheckIfUnredeemedJob::class.java)
			// Every order uses job id 2, and scheduling an id that is already pending replaces
			// that job. For an end ten minutes ahead, latency is 600000 ms and the deadline 900000
			// ms.
			val builder = JobInfo.Builder(2, componentName)
				.setPersisted(true)
				.setExtras(extras)
				.setMinimumLatency(duration)
				.setOverrideDeadline(duration + TimeUnit.MINUTES.toMillis(5L))

			val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
			jobScheduler.schedule(builder.build())
		} else { // Log the early redeem to Firebase together with the order id
			val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
			val bundle = Bundle()
			bundle.putString("order_id", order.orderId)
			firebaseAnalytics.logEvent("early_redeem", bundle)
		}
	}

	suspend fun getActiveOrders(): List<Order> {
		// Starts from the pruned local orders; if the remote call succeeds, its list is stored and
		// replaces them, and if it fails or the list is null the local orders are returned.
		return getLocalOrders().toMutableList().also { orders ->
			getActiveReceipts().getOrNull()?.also { result ->
				result.currentServerTime?.let(::saveTimeSkew)
				appendToLocalDatabase(result.orderList)

				result.orderList?.also {
					orders.clear()
					orders.addAll(it)
				}
			}
		}
	}

	/**
	 * Returns the API Result unchanged, recording the clock offset only on success.
	 */
	suspend fun getAllOrders(pageStart: Int?, pageEnd: Int?) =
		userRepository.getUserData().userId
			.let { userId ->
				ListOrdersRequest(userId, Paging(pageStart = pageStart, pageEnd = pageEnd))
			}.let { request ->
				apiService.listMonthlyOrders(request)
			}.onSuccess { result ->
				result.currentServerTime?.let(::saveTimeSkew)
			}

	/**
	 * Requests the first page only, and returns null when the call fails.
	 */
	suspend fun getInactiveOrders(): List<Order>? {
		return userRepository.getUserData().userId
			.let { userId ->
				ListOrdersRequest(userId, Paging(0))
			}
			.let { listRequest -> apiService.listInactiveOrders(listRequest) }
			.getOrNull()
			?.let { result ->
				result.currentServerTime?.let(::saveTimeSkew)
				result.orderList
			}
	}


	private suspend fun getActiveReceipts(): Result<OrderListResult> {
		return userRepository.getUserData().userId
			.let { userId ->
				ListActiveOrdersRequest(userId)
			}.let { request ->
				apiService.listActiveOrders(request)
			}
	}

	suspend fun getRateableManufacturerOrders() {
		val responseData = apiService.listRateableManufacturerOrders()

		// On failure the stored rateable list is left untouched; on success an empty or null list
		// clears it.
		if (responseData.isSuccess) {
			val rateableOrderList = responseData.getOrNull()

			// Save the new rating result if the list has items; otherwise set the rating setting to null
			if (rateableOrderList != null && rateableOrderList.hasItems()) {
				AppSettings2.setRateableManufacturerOrders(ManufacturerRateableOrderList(rateableOrderList))
			} else {
				AppSettings2.setRateableManufacturerOrders(null)
			}
		}
	}

	suspend fun rateOrder(orderId: String, ratingItem: OrderRatingItem) =
		apiService.rateOrder(orderId, ratingItem)

	suspend fun markWouldBuyAgain(orderId: String, request: WouldBuyAgainRequest) =
		apiService.markWouldBuyAgain(orderId, request)

	suspend fun getCharityPickupDocumentUrl(orderId: String) =
		apiService.getCharityPickupDocumentUrl(orderId = orderId)

	// Fetch order from server and store it locally, falling back to the stored order on failure
	suspend fun getOrder(orderId: String): Result<Order> {
		// On failure the stored copy is returned as a success, so a caller cannot tell a stale
		// order from a fresh one.
		return apiService.getOrder(orderId)
			.fold(
				onSuccess = { response ->
					orderDao.upsertOrder(response.order)
					Result.success(response.order)
				},
				onFailure = { error ->
					orderDao.getOrderByReceiptId(orderId)?.let { Result.success(it) } ?: Result.failure(error)
				}
			)
	}

	// Fetch order from server and update database
	suspend fun fetchOrder(orderId: String): Result<Order>? {
		// Wait for a running job to finish before reading the local order
		if (refreshJob?.isActive == true) {
			refreshJob?.join()
		}

		val localOrder = orderDao.getOrderByReceiptId(orderId)

		// A local order waiting to sync its redeem is not overwritten by server data; null tells
		// the caller nothing was fetched.
		if (localOrder?.needsSync == true) {
			return null
		}

		val response = apiService.getOrder(orderId).getOrNull() ?: return null
		val order = response.order

		// Without a local copy the fetched order is returned but not stored, and its change flags
		// are left as received.
		if (localOrder != null) {
			order.apply {
				// Flagged only if the interval differs and the new end is now or later; a move to
				// a time already past is not reported.
				hasCollectionTimeChanged = (localOrder.pickupInterval != pickupInterval) && PickupTimeFormatter.parse(pickupInterval?.intervalEnd) >= PickupTimeFormatter.now()
				hasCollectionStateChanged = state != localOrder.state
			}
			orderDao.upsertOrder(order)
		}

		return Result.success(order)
	}


	suspend fun appendToLocalDatabase(orders: List<Order>?) {
		if (orders == null) return

		var overrideSyncCount = 0
		// A read failure is reported and treated as having no local orders, so nothing is forced
		// to REDEEMED.
		val listAllLocalOrders = try {
			orderDao.getAllOrders()
		} catch (e: Throwable) {
			ViewUtils.report(null, e)
			AppLogger.tree.error("UPDATE: exception  ${e.message}")
			AppLogger.tree.error("Exception Ignored (logged): ${e.message}")
			emptyList()
		}

		try {
			orders.forEach { order ->
				listAllLocalOrders.filter { it.orderId == order.orderId }.forEach {
					// A local copy still waiting to sync means the user redeemed offline, so the
					// incoming order is stored as REDEEMED over the server's state.
					if (it.needsSync!!) {
						overrideSyncCount++
						order.state = OrderState.REDEEMED
						it.needsSync = false
					}
				}

				orderDao.upsertOrder(order)
				scheduleRedeemCheck(order)
			}

		} catch (e: Throwable) {
			ViewUtils.report(null, e)
			AppLogger.tree.error("UPDATE: exception  ${e.message}")
			AppLogger.tree.error("Exception Ignored (logged): ${e.message}")
		}

		// No offline redeem remained among these orders, so any queued redeem work is cancelled.
		if (overrideSyncCount == 0) {
			WorkManager.getInstance(context).cancelAllWorkByTag("Redeem")
		}
	}


	suspend fun getLocalOrders(): List<Order> {
		// Deletes ACTIVE orders whose pickup end has passed (end 12:00, now 12:05 gives a negative
		// difference, so it is removed), then rereads and returns every remaining order, of any
		// state.
		return orderDao.getAllOrders()
			.filter { it.state == OrderState.ACTIVE }
			.filter { PickupTimeFormatter.parse(it.pickupInterval!!.intervalEnd) - PickupTimeFormatter.now() <= 0L }
			.also { orderDao.deleteOrders(ArrayList(it)) }
			.let { orderDao.getAllOrders() }
	}


	// Updates local orders and saves possible changes
	suspend fun refreshOrders(overrideCheck: Boolean) {
		// Reset first so observers do not treat the previous result as the current one while this
		// run is in progress.
		refreshingState.value = false

		val localOrders = getLocalOrders()

		// Only fetch changes if an order exists or the check is overridden
		val listAllFetchedOrders = if (localOrders.isNotEmpty() || overrideCheck) {
			getActiveOrders()
		} else {
			emptyList()
		}

		val hasOrderChanged = mutableListOf<Order>()

		localOrders.forEach {  localOrder ->
			val matchingOrders = listAllFetchedOrders.filter { it.orderId == localOrder.orderId }
			// Flag fetched orders whose collection time changed compared to the local order
			matchingOrders.forEach { matchingOrder ->
				val hasChanged = localOrder.pickupInterval != matchingOrder.pickupInterval
				// Orders of type MANUFACTURER are never reported. If the fetch failed,
				// getActiveOrders returned the local list, so each order matches itself with an
				// equal interval and nothing is flagged.
				if(hasChanged && PickupTimeFormatter.parse(matchingOrder.pickupInterval?.intervalEnd) >= System.currentTimeMillis() && "MANUFACTURER" != matchingOrder.orderType){
					hasOrderChanged.add(matchingOrder)
					matchingOrder.hasCollectionTimeChanged = true
					AppLogger.tree.info("Added ${matchingOrder.orderId}"+" to the hasChanged list ")
				}
			}
			// A local order missing from the fetched active list is taken as a state change on the
			// server when its pickup is still upcoming.
			if (matchingOrders.isEmpty()) {

				if(PickupTimeFormatter.parse(localOrder.pickupInterval?.intervalEnd) >= System.currentTimeMillis() && "MANUFACTURER" != localOrder.orderType) {
					localOrder.hasCollectionStateChanged = true
					hasOrderChanged.add(localOrder)
				}
				// Orders waiting to sync are not written back, keeping their pending state.
				if (!localOrder.needsSync!!) {
					orderDao.updateOrder(localOrder)
				}

			}
		}

		// Reread so the published list includes what getActiveOrders just stored.
		orders = getLocalOrders()

		changedOrders = hasOrderChanged
		refreshingState.value = true
	}

	// Resets the refreshing state and returns the current and the changed orders
	suspend fun getOrdersAndChanges(): Pair<List<Order>, List<Order>> {
		// Consuming the result resets the flag so the same result is not read twice.
		refreshingState.emit(false)
		return Pair(orders, changedOrders)
	}

	suspend fun setOrderUnredeemed(orderId: String) {
		val order = orderDao.getOrderByReceiptId(orderId)

		order?.also {
			// Only ACTIVE orders move to UNREDEEMED; any other state or a missing order is left
			// alone.
			if (order.state == OrderState.ACTIVE) {
				orderDao.updateState(orderId, OrderState.UNREDEEMED)
				OrderChangeNotifier.orderChanged = orderId
			}
		}
	}

	suspend fun cancelOrder(orderId: String): CancelOrderState? {
		return apiService.cancelOrder(orderId, CancelOrderRequest(reason = "1"))
			.getOrNull()
			?.state
			?.also {
				// Any returned cancel state triggers a forced refresh, even when the local list is
				// empty.
				refreshOrders(overrideCheck = true)
			}
	}

	suspend fun setOrderNotCollected(orderId: String): Result<Order> {
		val response = apiService.markNotCollected(orderId = orderId)

		// An API failure is passed on; on success the local order is moved to NOT_COLLECTED, or
		// fetched if that yields nothing.
		return response.exceptionOrNull()?.let { Result.failure<Order>(it) } ?: updateStateAndGetOrder(orderId,
			OrderState.NOT_COLLECTED, false)
	}

	suspend fun redeemIfNeeded(): Boolean {
		var allSuccessful = true

		orderDao.getAllOrders()
			.filter { it.needsSync == true }
			.forEach { order ->
				apiService.redeemOrder(order.orderId)
					.exceptionOrNull()
					?.also { error ->
						if (error is HttpException && error.code() == 400) {
							orderDao.updateOrder(order)
						} else {
							allSuccessful = false
						}
					} ?: run {
					orderStore.logPurchase(order)
					orderDao.updateOrder(order)
				}
			}

		return allSuccessful
	}

	suspend fun redeemOrder(orderId: String, charityOrderId: String?): Result<Order> {

		// A non-null charityOrderId selects the charity redeem call; otherwise the plain redeem
		// call is used.
		val apiResult = charityOrderId?.let {
			apiService.redeemCharityOrder(
				orderId,
				RedeemCharityOrderRequest(it)
			)
		} ?: apiService.redeemOrder(orderId)

		return apiResult.exceptionOrNull()?.let {
			// Create redeem worker
			val redeemWorker = OneTimeWorkRequest.Builder(RedeemWorker::class.java)
				.addTag("Redeem")
				.setConstraints(
					Constraints(
						requiredNetworkType = NetworkType.CONNECTED,
					)
				).build()

			// Enqueue redeem worker
			WorkManager.getInstance(context).enqueue(listOf(redeemWorker))

			ViewUtils.report(null, it)

			// The redeem is kept locally with needsSync set, so later refreshes report it as
			// REDEEMED until redeemIfNeeded sends it.
			return@let updateStateAndGetOrder(
				orderId,
				OrderState.REDEEMED,
				true
			)

		} ?: apiResult.map {
			when (it.state) {
				// These states and a null state all fail with ORDER_NOT_REDEEMABLE, and no local
				// state is changed.
				RedeemState.OUTSIDE_REDEEM_PERIOD,
				RedeemState.NOT_REDEEMABLE,
				RedeemState.ALREADY_REDEEMED,
				null -> Result.failure<Order>(ApiError("ORDER_NOT_REDEEMABLE", null, null))

				RedeemState.SUCCESS -> {
					val result = updateStateAndGetOrder(
						orderId,
						OrderState.REDEEMED,
						false
					)

					result.getOrNull()?.also {
						orderStore.logPurchase(it)
					}

					// Returns straight from redeemOrder, skipping the outer getOrThrow.
					return result
				}
			}
		}.getOrThrow()
	}

	/**
	 * Same offset as saveTimeSkew but through its own active-orders request; a failed call or
	 * missing server time leaves the stored value as it was.
	 */
	suspend fun updateTimeSkew() {
		userRepository.getUserData().userId
			.let { userId ->
				ListActiveOrdersRequest(userId)
			}.let { request ->
				apiService.listActiveOrders(request)
			}.getOrNull()
			?.currentServerTime
			?.also { serverTime ->
				val actualTime = System.currentTimeMillis()
				val serverTimeMillis = PickupTimeFormatter.parse(serverTime)

				// Positive when the device clock is ahead: device at 10:00:01 and server at
				// 10:00:00 stores 1000.
				val newTimeDiff = actualTime - serverTimeMillis
				AppSettings2.settings.edit()
					.putLong("timeScrew", newTimeDiff).apply()
			}
	}

	private fun saveTimeSkew(serverTime: String) {
		val actualTime = System.currentTimeMillis()
		val serverTimeMillis = PickupTimeFormatter.parse(serverTime)

		val newTimeDiff = actualTime - serverTimeMillis
		AppSettings2.settings.edit().putLong("timeScrew", newTimeDiff).apply()
	}
}
