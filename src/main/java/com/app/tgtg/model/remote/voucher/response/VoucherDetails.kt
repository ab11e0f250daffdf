/*
 * One voucher's details, decoded from snake_case JSON keys and passed between screens as a
 * Parcelable. Every field has a default, so keys missing from the JSON leave null, zero items
 * left, or FilterType.NONE.
 */
package com.app.tgtg.model.remote.voucher.response

import android.os.Parcelable
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.voucher.FilterType
import com.app.tgtg.model.remote.voucher.VoucherState
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class is both serializable and parcelized, so Price, VoucherState and FilterType must be
 * types that both can write.
 */
@Serializable
@Parcelize
data class VoucherDetails(
    var id: String? = null,
    var name: String? = null,
    var logo: String? = null,
    var state: VoucherState? = null,
    @SerialName("short_description")
    var shortDescription: String? = null,
    @SerialName("items_left")
    var itemsLeft: Int = 0,
    @SerialName("max_item_price")
    var maxItemPrice: Price? = null,
    @SerialName("valid_from")
    var validFrom: String? = null,
    @SerialName("valid_to")
    var validTo: String? = null,
    @SerialName("filter_type")
    var filterType: FilterType = FilterType.NONE,
    @SerialName("country_id")
    var countryId: String? = null,
    @SerialName("terms_link")
    var termsLink: String? = null
) : Parcelable
