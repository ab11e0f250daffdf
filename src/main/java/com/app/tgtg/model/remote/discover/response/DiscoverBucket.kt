package com.app.tgtg.model.remote.discover.response

import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One bucket of the discover screen: a titled row of items or stores, or a card (donation,
 * referral, nothing nearby...) with its texts.
 */
@Serializable
data class DiscoverBucket(
    @SerialName("bucket_type")
    var bucketType: String? = null,
    @SerialName("display_type")
    var displayType: String? = null,
    @SerialName("filler_type")
    var fillerType: String? = null,
    @SerialName("bucket_title")
    var bucketTitle: String? = null,
    @SerialName("title")
    private var bucketHeading: String? = null,
    var description: String? = null,
    var subtext: String? = null,
    var spacer: String? = null,
    var button: String? = null,
    @SerialName("job_headline")
    var jobHeadline: String? = null,
    @SerialName("job_context")
    var jobContext: String? = null,
    var items: ArrayList<Item>? = null,
    var stores: ArrayList<StoreInformation>? = null,
    var actions: ArrayList<DiscoverBucket>? = null,
    @SerialName("rating_order")
    var ratingOrder: Order? = null,
    var donation: Item? = null,
    @SerialName("social_title")
    var socialTitle: String? = null,
    @SerialName("social_description")
    var socialDescription: String? = null,
    @SerialName("social_button")
    var socialButton: String? = null
) : DiscoverRow() {

    /**
     * No layout of its own: the list shows buckets in its generic bucket view.
     */
    override fun getLayoutFile(): Int = 0

    override fun getTitle(): String? = bucketHeading
}
