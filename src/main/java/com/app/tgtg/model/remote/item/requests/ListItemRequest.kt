package com.app.tgtg.model.remote.item.requests

import app.model.FilterState
import java.util.Locale
import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The item search: around a point within a radius, one page at a time. Built with [Builder].
 */
@Serializable
data class ListItemRequest(
    @SerialName("user_id")
    var userId: String? = null,
    var origin: LatLngInfo? = null,
    var radius: Double? = null,
    var page: Int = 1,
    @SerialName("page_size")
    var pageSize: Int = 20,
    @SerialName("with_stock_only")
    var withStockOnly: Boolean = false,
    @SerialName("hidden_only")
    var hiddenOnly: Boolean = false,
    @SerialName("expand_radius_if_not_enough_items")
    var expandRadiusIfNotEnoughItems: Boolean = false,
    @SerialName("sold_out_item_id")
    var soldOutItemId: String? = null,
    @SerialName("favorites_only")
    var favoritesOnly: Boolean = false,
    @SerialName("item_categories")
    var itemCategories: List<String> = emptyList(),
    @SerialName("diet_categories")
    var dietCategories: List<String> = emptyList(),
    @SerialName("pickup_earliest")
    var pickupEarliest: String? = null,
    @SerialName("pickup_latest")
    var pickupLatest: String? = null,
    @SerialName("search_phrase")
    var searchPhrase: String? = null,
    /** The sort order picked in the sort sheet (RELEVANCE, DISTANCE, PRICE or RATING). */
    @SerialName("sort_option")
    var sortOption: String? = null
) {

    class Builder {
        private val request = ListItemRequest()

        fun setUserId(userId: String) = apply { request.userId = userId }

        fun setLocation(location: LatLngInfo) = apply { request.origin = location }

        fun setRadius(radius: Double) = apply { request.radius = radius }

        fun setPage(page: Int) = apply { request.page = page }

        fun setPageSize(pageSize: Int) = apply { request.pageSize = pageSize }

        fun setWithStockOnly(withStockOnly: Boolean) = apply { request.withStockOnly = withStockOnly }

        fun setHiddenOnly(hiddenOnly: Boolean) = apply { request.hiddenOnly = hiddenOnly }

        fun setExpandRadiusIfNotEnoughItems(expand: Boolean) = apply { request.expandRadiusIfNotEnoughItems = expand }

        fun setSoldOutItemId(itemId: String) = apply { request.soldOutItemId = itemId }

        /**
         * What the filters narrow: hide sold out asks for items in stock, food types and diets by
         * their names, the collection window as "HH:mm" times, the search text as the phrase and the
         * sort order by its name.
         */
        fun setFilter(filter: FilterState) = apply {
            request.withStockOnly = filter.hideSoldOut
            request.itemCategories = filter.foodTypes.map { it.name }
            request.dietCategories = filter.dietCategories.map { it.name }
            if (filter.hasTimeFilter()) {
                val times = filter.collectionTimeRange.times
                request.pickupEarliest = formatHour(times[0])
                request.pickupLatest = formatHour(times[1])
            } else {
                request.pickupEarliest = null
                request.pickupLatest = null
            }
            request.searchPhrase = filter.searchText.ifBlank { null }
            request.sortOption = filter.filterOption.name
        }

        private fun formatHour(hours: Float): String {
            val minutes = Math.round(hours * 60)
            return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60)
        }

        fun build(): ListItemRequest = request.copy()
    }
}
