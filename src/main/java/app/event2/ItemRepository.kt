/*
 * Builds, caches and serves the rows of the discover screen, and passes item, bucket, favourite
 * and manufacturer requests through to the API. getDiscoverBuckets2 first decides whether its
 * cached BucketSection can be reused. If not, it asks fetchDiscoverBuckets for every
 * BucketCategory's supported type and turns each returned bucket into a row object chosen by
 * bucketType and displayType. The cache fields discoverData, lastFetchTime and userId are shared
 * state, and updateItemInBuckets edits the cached rows in place so later cached reads show the
 * changed item. Most other methods forward one request to apiService and return its Result
 * unchanged.
 */
package app.event2

import analytics.AnalyticsTracker
import app.api.TgtgApi
import app.order.db.LocationManager2
import app.settings.AppSettings as AppSettings2
import app.ui.util.FeatureExperiments
import app.ui.util.ViewUtils
import com.app.tgtg.activities.tabdiscover.model.buckets.AlmostSoldOutBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketCategory
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketSection
import com.app.tgtg.activities.tabdiscover.model.buckets.CareersBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.CarouselBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DonationBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.HowItWorksBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.NotLiveHereBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.NothingWithinDistanceBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.RatingBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.SupermarketBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.UserReferralBucket
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import com.app.tgtg.model.remote.hiddenstores.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.response.RemoveHiddenStoreResponse
import com.app.tgtg.model.remote.hiddenstores.response.UnlockHiddenStoreResponse
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import java.util.concurrent.TimeUnit

class ItemRepository(
    val apiService: TgtgApi,
    val userRepository: UserRepository,
    val locationManager: LocationManager2,
    featureExperimentsManager: FeatureExperiments
) {
    /**
     * Result of the last successful build. It is null until the first success, and it is reset to
     * null when a different user is detected.
     */
    private var discoverData: BucketSection? = null
    /**
     * Epoch milliseconds of the last successful build. Zero means nothing has been fetched yet and
     * forces a refresh.
     */
    var lastFetchTime:Long = 0L

    /**
     * Read once when the repository is built, then compared on each cached read to detect that
     * another user is now signed in.
     */
    var userId = userRepository.getUserData().userId

    /**
     * Returns (rows, null) on a cache hit or a successful fetch, and (null, error) on failure.
     * Passing refresh = true skips every cache check and always fetches.
     */
    suspend fun getDiscoverBuckets2(refresh:Boolean,
        analyticsTracker: AnalyticsTracker,
        hasNoCollections: Boolean?
    ) : Pair<BucketSection?, Throwable?> {
        if (!refresh) {
            val tenMinutesInMillis = TimeUnit.MINUTES.toMillis(10)
            // A missing section, a section with no rows, or a zero timestamp each force a fetch,
            // whatever the data's age.
            val shouldRefresh = if (discoverData == null || discoverData?.rows?.size == 0 || lastFetchTime == 0L) {
                true
            } else if (userId != userRepository.getUserData().userId) {
                // Check if the userId has changed
                userId = userRepository.getUserData().userId
                // The stale section is dropped and the stored id is updated, so the next call
                // compares against the new user.
                discoverData = null
                true
            } else {
                // Age check: fetched at 1,000,000 ms and now 1,600,001 ms gives 600,001 > 600,000,
                // so it refreshes; a gap of exactly 600,000 ms still reuses the cache.
                System.currentTimeMillis() - lastFetchTime > tenMinutesInMillis
            }
            if (!shouldRefresh) {
                // Reuse the cached data unless favorites changed or no location is saved
                val favoritesChanged = AppSettings2.appsettings.getBoolean("hasFavoritesChanged", false)
                if (favoritesChanged) {
                    // The flag is consumed on read, so one favourites change causes one refetch,
                    // even if that fetch later fails.
                    AppSettings2.setFavoritesChanged(false)
                }
                // A latitude or longitude of exactly 0.0 is treated as no saved location and falls
                // through to a network fetch.
                if (!favoritesChanged
                    && AppSettings2.getLatitude() != 0.0 && AppSettings2.getLongitude() != 0.0
                ) {
                    return Pair(discoverData, null)
                }
            }
        }

        val bucketList = arrayListOf<String>()
        // Requests one type string per BucketCategory, in enum order. The `!!` throws if any
        // category's supported type is null.
        BucketCategory.values().forEach {
            bucketList.add(it.supportedBucket.type!!)
        }
        val response = fetchDiscoverBuckets(bucketList, analyticsTracker, hasNoCollections)
        // On success a fresh section is built. The old cache stays in place until the mapping
        // below has finished.
        if (!response.isFailure) {
            val value = response.getOrThrow()
            val discoverRows = arrayListOf<DiscoverRow>()
            val newDiscoverData = BucketSection(value.itemAvailabilityStatus, discoverRows)
            // Matches bucketType against the enum names, then matches displayType. Any combination
            // without a branch is skipped silently, because these `when` blocks have no else.
            value.discoverBuckets.forEach { bucket ->
                when (bucket.bucketType) {
                    BucketCategory.ACTION.name ->
                        when (bucket.displayType) {
                            "CAROUSEL" ->
                                bucket.actions?.let { actions ->
                                    val carouselBuckets = arrayListOf<DiscoverRow>()
                                    // Only HOW_IT_WORKS and JOB_APPLICATION actions become cards,
                                    // each gated by its userRepository switch; other action types
                                    // are ignored.
                                    actions.forEach { action ->
                                        when (action.displayType) {
                                            "HOW_IT_WORKS" ->
                                                if (userRepository.isHowItWorksEnabled()) {
                                                    carouselBuckets.add(HowItWorksBucket(action))
                                                }

                                            "JOB_APPLICATION" ->
                                                if (userRepository.isJobApplicationEnabled()) {
                                                    carouselBuckets.add(CareersBucket(action))
                                                }
                                        }
                                    }
                                    // A carousel whose cards were all filtered out is not added as
                                    // a row.
                                    if (carouselBuckets.isNotEmpty())
                                        newDiscoverData.addRow(CarouselBucket(carouselBuckets))
                                }

                            "RATE_ORDER" -> {
                                // The stored value is one string. String.contains means the row is
                                // hidden when the order id appears anywhere in it as a substring.
                                // If nothing is stored, the row is always shown, and the `!!`
                                // throws when ratingOrder is null.
                                val ratedOrders = AppSettings2.appsettings.getString("_orderratingdismissed", null)
                                if (ratedOrders != null) {
                                    if (!ratedOrders.contains(bucket.ratingOrder!!.orderId)) {
                                        newDiscoverData.addRow(RatingBucket(bucket))
                                    }
                                } else {
                                    newDiscoverData.addRow(RatingBucket(bucket))
                                }
                            }

                            "USER_REFERRAL" ->
                                newDiscoverData.addRow(UserReferralBucket(bucket))

                            "DONATION" ->
                                if (bucket.donation != null) {
                                    newDiscoverData.addRow(DonationBucket(bucket))
                                }

                            "HOW_IT_WORKS" ->
                                if (userRepository.isHowItWorksEnabled()) {
                                    // A stand-alone HOW_IT_WORKS or JOB_APPLICATION bucket is
                                    // wrapped as a one-card carousel, so it renders like the
                                    // action carousel.
                                    newDiscoverData.addRow(CarouselBucket(arrayListOf<DiscoverRow>(
                                        HowItWorksBucket(bucket)
                                    )))
                                }

                            "JOB_APPLICATION" ->
                                if (userRepository.isJobApplicationEnabled()) {
                                    newDiscoverData.addRow(CarouselBucket(arrayListOf<DiscoverRow>(
                                        CareersBucket(bucket)
                                    )))
                                }
                        }

                    // SOLD_OUT and ALMOST_SOLD_OUT share AlmostSoldOutBucket and differ only by
                    // the true or false flag.
                    BucketCategory.HEADER.name ->
                        when (bucket.displayType) {
                            "SOLD_OUT" ->
                                newDiscoverData.addRow(AlmostSoldOutBucket(bucket, true))
                            "NOTHING_NEARBY" ->
                                newDiscoverData.addRow(NothingWithinDistanceBucket(bucket))
                            "ALMOST_SOLD_OUT" ->
                                newDiscoverData.addRow(AlmostSoldOutBucket(bucket, false))
                            "NOT_LIVE_HERE" ->
                                newDiscoverData.addRow(NotLiveHereBucket(bucket))
                        }

                    // Item buckets are added as themselves for every displayType. These are the
                    // DiscoverBucket rows that updateItemInBuckets later edits.
                    BucketCategory.ITEM.name ->
                        when (bucket.displayType) {
                            "RECOMMENDATIONS" -> {
                                newDiscoverData.addRow(bucket)
                            }
                            else ->
                                newDiscoverData.addRow(bucket)
                        }

                    // Every STORE bucket is wrapped in SupermarketBucket, whatever its
                    // displayType.
                    BucketCategory.STORE.name -> newDiscoverData.addRow(SupermarketBucket(bucket))
                }
            }
            // The timestamp and the cache are set only after the whole response has been mapped.
            // Cache age is therefore measured from the last successful build.
            lastFetchTime = System.currentTimeMillis()
            discoverData = newDiscoverData
            return Pair(newDiscoverData, null)
        } else {
            // On failure the previous discoverData and lastFetchTime are kept, so a later
            // non-refresh call can still return the older rows.
            return Pair(null, response.exceptionOrNull())
        }
    }

    /**
     * Forwards the request unchanged. loadSingleBucket builds its request and then calls this
     * method.
     */
    suspend fun getDiscoverSingleBucket(
        discoverSingleBucketRequest: DiscoverSingleBucketRequest
    ): Result<DiscoverSingleBucketResponse> {
        return apiService.discoverSingleBucket(discoverSingleBucketRequest)
    }
    suspend fun getItemListAsync(
        request: ListItemRequest
    ): Result<ListItemResponse> = apiService.listItems(request)

    /**
     * Forwards to apiService.countItems and returns its Result as is.
     */
    suspend fun getItemsCount(
        request: ListItemRequest
    ): Result<Int> {
        return apiService.countItems(request)
    }

    suspend fun fetchDiscoverBuckets(
        bucketList: ArrayList<String>,
        analyticsTracker: AnalyticsTracker,
        hasNoCollections: Boolean?
    ): Result<DiscoverAllBucketsResponse> {
        // Runs on the IO dispatcher. It fetches the location first, reports the bucket list to
        // analytics, then sends a request with a new random seed.
        return withContext(Dispatchers.IO) {
            val location = locationManager.fetchLocation()
            analyticsTracker.onRequestDiscoverRows(bucketList)
            val request = DiscoverAllBucketsRequest(
                location = location,
                randomActionSeed = ViewUtils.getRandomSeed(),
                bucketList = bucketList,
                hasNoCollections = hasNoCollections
            )
            apiService.discoverAllBuckets(request)
        }
    }

    /**
     * Load favorites and get the bucket
     */
    suspend fun loadFavoriteBucket(analyticsTracker: AnalyticsTracker): DiscoverBucket? {
        // Fetches the full discover set without reading or updating the cache. It returns the
        // first ITEM bucket whose displayType is FAVORITES, or null on failure or when no such
        // bucket exists.
        val bucketList = arrayListOf<String>()
        BucketCategory.values().forEach {
            bucketList.add(it.supportedBucket.type!!)
        }
        return fetchDiscoverBuckets(bucketList, analyticsTracker, null).getOrNull()?.discoverBuckets?.firstOrNull {
            it.bucketType == BucketCategory.ITEM.name && it.displayType == "FAVORITES"
        }
    }

    suspend fun loadManufacturerItems(
        manufacturerItemsRequest: ManufacturerItemsRequest
    ): Result<ManufacturerItemsResponse> {
        return apiService.getManufacturerItems(manufacturerItemsRequest)
    }

    suspend fun loadSingleBucket(
        categoryType: BucketFillerType,
        paging: SingleBucketPaging
    ): Result<DiscoverSingleBucketResponse> {
        // Uses the current location, a new random seed and the user id read at call time, not the
        // cached userId field.
        val location = locationManager.fetchLocation()
        val request = DiscoverSingleBucketRequest(
            location = location,
            randomActionSeed = ViewUtils.getRandomSeed(),
            userId = userRepository.getUserData().userId,
            paging = paging,
            categoryType = categoryType
        )
        return getDiscoverSingleBucket(request)
    }

    suspend fun reloadItem(
        itemId: String,
        latLngInfo: LatLngInfo
    ): Result<Item> {
        // Runs the ReloadItemAction block on the IO dispatcher, passing this repository, the item
        // id and the coordinates.
        return withContext(Dispatchers.IO, ReloadItemAction(this, itemId, latLngInfo))
    }

    suspend fun removeSelsaVio(
        request: RemoveHiddenStoreRequest
    ): Result<RemoveHiddenStoreResponse> {
        // Forwards the request to apiService.removeSelsaVio and returns its Result unchanged.
        return apiService.removeSelsaVio(request)
    }

    suspend fun setItemAsFavorite(item: Item): Result<ResponseBody> {
        val itemId = item.information.itemId
        // Sends the opposite of the item's current flag, so a favourite item is unset. The local
        // Item is not changed here.
        val newFavoriteStatus = !item.favorite
        val request = SetFavoriteRequest(newFavoriteStatus)
        return apiService.setItemFavorite(itemId, request)
    }

    suspend fun unlockSelsaVio(
        request: UnlockHiddenStoreRequest
    ): Result<UnlockHiddenStoreResponse> {
        // Forwards the request to apiService.unlockSelsaVio and returns its Result unchanged.
        return apiService.unlockSelsaVio(request)
    }

    fun updateItemInBuckets(updatedItem: Item) {
        // Edits the cached rows in place and does nothing when no section is cached. Only rows
        // that are DiscoverBucket instances are searched, and lastFetchTime is left unchanged.
        discoverData?.rows
            ?.filterIsInstance<DiscoverBucket>()
            ?.forEach { bucket ->
                val index = bucket.items
                    ?.indexOfLast { it.information.itemId == updatedItem.information.itemId } ?: -1
                // Only the last matching item in each bucket is replaced. Removing it and
                // inserting at the same index keeps its position in the list.
                if (index != -1) {
                    bucket.items?.removeAt(index)
                    bucket.items?.add(index, updatedItem)
                }
            }
    }
}
