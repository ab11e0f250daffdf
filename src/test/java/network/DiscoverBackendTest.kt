/*
 * Checks which discover rows the backend builds for a signed-in British user at two origins. In
 * central London all three catalogue items lie within the 30 km discover radius. New York lies
 * inside a served country's box but has no store in reach. The favourites test first sets a
 * favourite through the API, so the row order depends on that earlier call.
 */
package network

import backend.BackendStub
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The discover feed (discover/v1) against the backend stand-in's catalogue, through the app's
 * client and models: the rows near the origin, the favourites row and the nothing-nearby header.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoverBackendTest {
    private val backend = BackendStub().start()
    private val app = RuntimeEnvironment.getApplication()
    private val client = TestClient(backend, app)
    private val api = client.api
    private val london = LatLngInfo(51.5074, -0.1278)
    /**
     * This point is inside the US box, so the status is NOTHING_NEARBY rather than NOT_LIVE_HERE,
     * and with no items, stores or charity in reach the only rows left are the header and the
     * how-it-works card.
     */
    private val farAway = LatLngInfo(40.7128, -74.0060)

    @Before
    fun signedIn() {
        client.signIn("ann@example.com", "Ann")
    }

    @After
    fun stop() = backend.stop()

    private fun feed(origin: LatLngInfo, includeFavorites: Boolean = false) = runBlocking(Dispatchers.IO) {
        api.discoverAllBuckets(DiscoverAllBucketsRequest(location = origin, includeFavorites = includeFavorites))
            .getOrThrow().discoverBuckets
    }

    @Test
    fun favouritesRowComesFirstOnceTheUserHasAFavourite() {
        runBlocking(Dispatchers.IO) { api.setItemFavorite("2003", SetFavoriteRequest(true)).getOrThrow() }
        // Near London 4 + 0 + 2 = 6 bags are left, above the almost-sold-out limit of 3, so no
        // header comes first and the favourites row leads.
        val buckets = feed(london, includeFavorites = true)
        assertEquals("FAVORITES", buckets[0].displayType)
        assertEquals(listOf("Vegetable box"), buckets[0].items!!.map { it.information.name })
        assertEquals(true, buckets[0].items!![0].favorite)
    }

    @Test
    fun noStoreInReachGivesTheNothingNearbyHeader() {
        val buckets = feed(farAway)
        assertEquals(listOf("HEADER", "ACTION"), buckets.map { it.bucketType })
        assertEquals("HEADER", buckets[0].bucketType)
        assertEquals("NOTHING_NEARBY", buckets[0].displayType)
    }

    @Test
    fun bucketPageListsOnePageOfTheRowAndTheNextPageTheRest() {
        // Bucket pages start at 0: page n holds items n * 2 and n * 2 + 1 of the nearest-first
        // list, where Corner Bakery's two items come before Green Grocer's.
        fun page(number: Int) = runBlocking(Dispatchers.IO) { api.discoverSingleBucket(
            DiscoverSingleBucketRequest(
                location = london,
                paging = SingleBucketPaging(number, 2),
                categoryType = BucketFillerType("CLASSIC")
            )
        ).getOrThrow().bucket.items!!.map { it.information.name } }
        assertEquals(listOf("Bread bag", "Pastry bag"), page(0))
        assertEquals(listOf("Vegetable box"), page(1))
    }
}
