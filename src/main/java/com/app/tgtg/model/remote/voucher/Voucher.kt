/*
 * A voucher's id, name and VoucherState, Parcelable so it fits in a Bundle or Intent.
 */
package com.app.tgtg.model.remote.voucher

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Voucher(
    var id: String? = null,
    var name: String? = null,
    var state: VoucherState? = null
) : Parcelable
