/*
 * Drives the Discover feed list: each DiscoverRow supplies its layoutFile as the view type, and
 * onCreateViewHolder turns that type into the matching row view, falling back to BucketView.
 * Callbacks set on the adapter reach the rows in two ways. Handler objects such as
 * ItemCardClickHandler look the field up on every call. By contrast, itemConsumer, storeConsumer,
 * favoriteClickConsumer and favoriteAdapterConsumer are read once when a BucketView or
 * SupermarketBucketView is created, so they must be set before the list first builds its views.
 * Carousel and rating rows remove their own entry from buckets through runnables handed to them
 * here.
 */
package app.discover

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ImpressionEvent
import app.parcel.ParameterEquality
import app.settings.AppSettings
import app.util.ActionConsumer
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.NearbyItemBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.RatingBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.Item
import discover.DiscoverItemAdapter
import discover.DiscoverItemView
import discover.StoreAdapter

class DiscoverAdapter : RecyclerView.Adapter<DiscoverAdapter.BucketViewHolder>() {
    val buckets = arrayListOf<DiscoverRow>()
    /**
     * Shared with every BucketView and SupermarketBucketView so their nested lists reuse one pool
     * of item views.
     */
    val viewPool = RecyclerView.RecycledViewPool()
    /**
     * Invoked only after a rating row has removed itself from the list.
     */
    var completionCallback: (() -> Unit)? = null
    var itemConsumer: ((DiscoverItemView, DiscoverItemAdapter) -> Unit)? = null
    var storeConsumer: ((
        location: StoreInformation,
        adapter: StoreAdapter
    ) -> Unit)? = null
    var favoriteAdapterConsumer: ((adapter: DiscoverItemAdapter) -> Unit)? = null
    var favoriteClickConsumer: ((ParameterEquality) -> Unit)? = null
    var itemCardClickListener: ((Item, String, String) -> Unit)? = null
    var impressionConsumer: ((impression: ImpressionEvent) -> Unit)? = null

    /**
     * Returns -1 when no NearbyItemBucket is present.
     */
    fun indexOfCarousel(): Int = buckets.indexOfFirst { it is NearbyItemBucket }
    /**
     * Matches the exact runtime class, so a subclass of discoverRow's class does not count; -1
     * when absent.
     */
    fun indexOfRowType(discoverRow: DiscoverRow) = buckets.indexOfFirst { it::class.java == discoverRow::class.java }
    /**
     * Builds a new list on each read.
     */
    val carousels: ArrayList<DiscoverRow> get() = buckets.filterTo(ArrayList()) { it is NearbyItemBucket }
    /**
     * The layout resource id doubles as the view type, so a layoutFile with no matching branch in
     * onCreateViewHolder is built as a BucketView.
     */
    override fun getItemViewType(position: Int): Int = buckets[position].layoutFile

    override fun getItemCount() = buckets.size

    class BucketViewHolder(val rowView: DiscoverRowView) : RecyclerView.ViewHolder(rowView)

    override fun onBindViewHolder(holder: BucketViewHolder, position: Int) {
        val discoverRow = buckets[position]
        holder.rowView.setDiscoverRow(discoverRow)
        /**
         * Only BucketView rows are told their position in the feed.
         */
        if (holder.rowView is BucketView) {
            holder.rowView.verticalPosition = position
        }
        /**
         * Rows shown as RECOMMENDATIONS keep their holder out of recycling.
         */
        if (discoverRow is DiscoverBucket && discoverRow.displayType == "RECOMMENDATIONS") {
            holder.setIsRecyclable(false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BucketViewHolder {
        return when (viewType) {
            R.layout.discover_supermarket_bucket_view -> SupermarketBucketView(parent.context).also {
                it.viewPool = viewPool
                it.storeConsumer = storeConsumer?.let { consumer -> StoreConsumer(consumer) }
            }
            R.layout.discover_carousel -> CarouselView(parent.context).also { carouselView ->
                // Drops the row of this view from the list once it asks to be removed
                carouselView.setSelfRemovalRunnable {
                    // The position is looked up when the runnable runs rather than at creation,
                    // because rows above may have been removed by then; a detached view yields
                    // NO_POSITION and nothing is removed.
                    val position = (carouselView.parent as? RecyclerView)?.getChildAdapterPosition(carouselView)
                        ?: RecyclerView.NO_POSITION
                    if (position != RecyclerView.NO_POSITION) {
                        buckets.removeAt(position)
                        notifyItemRemoved(position)
                    }
                }
            }
            R.layout.discover_nearby_item -> NearbyItemView(parent.context).also {
                // These handlers read the adapter's listener fields on each click, so later
                // assignments still take effect.
                it.onItemCardViewClicked = ItemCardClickHandler(this)
                it.onFavoriteClicked = FavoriteClickHandler(this)
            }

            R.layout.discover_rating -> RatingRowView(parent.context).also { ratingRowView ->
                ratingRowView.setSelfRemovalRunnable {
                    val position = (ratingRowView.parent as? RecyclerView)?.getChildAdapterPosition(ratingRowView)
                        ?: RecyclerView.NO_POSITION
                    if (position != RecyclerView.NO_POSITION) {
                        buckets.removeAt(position)
                        notifyItemRemoved(position)
                        completionCallback?.invoke()
                    }
                    // The order is kept as dismissed, so Discover drops its rating card when it loads again.
                    val orderId = (ratingRowView.bucket as RatingBucket).bucket.ratingOrder?.orderId
                    AppSettings.appsettings.edit().putString("_orderratingdismissed", String.format("%s;%s",
                        AppSettings.appsettings.getString("_orderratingdismissed", "DismissedOrderList"), orderId)).apply()
                }
            }
            R.layout.search_and_filter_card -> SearchAndFilterCard(parent.context)

            R.layout.discover_user_referral -> UserReferralView(parent.context)

            R.layout.discover_nothing_within_distance_view -> NothingWithinDistanceRowView(parent.context)

            R.layout.discover_not_live_here_view -> NotLiveHereRowView(parent.context)

            R.layout.discover_almost_sold_out_view -> AlmostSoldOutRowView(parent.context)

            R.layout.discover_location_card -> LocationCardView(parent.context)

            R.layout.discover_donation_view -> DonationCardView(parent.context)

            else -> BucketView(parent.context).also {
                it.bucketImpressionListener = ImpressionHandler(this)
                it.viewPool = viewPool
                it.itemConsumer = itemConsumer?.let { consumer -> ItemConsumer(consumer) }
                // Kind 0 makes ForwardingConsumer cast each value to ParameterEquality before
                // passing it on.
                it.favoriteClickConsumer = favoriteClickConsumer?.let { consumer -> ForwardingConsumer(0, consumer) }
                // Casts every value to DiscoverItemAdapter, so any other value throws
                // ClassCastException.
                it.favoriteAdapterConsumer = favoriteAdapterConsumer?.let { consumer ->
                    ActionConsumer { value -> consumer.invoke(value as DiscoverItemAdapter) }
                }
            }

        }.let { BucketViewHolder(it) }
    }
}
