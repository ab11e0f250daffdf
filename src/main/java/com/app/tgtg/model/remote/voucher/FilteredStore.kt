/*
 * A store reference whose id and name are both optional and null by default, usable for JSON
 * serialization and as a Parcelable.
 */
package com.app.tgtg.model.remote.voucher

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class FilteredStore(
    var id: String? = null,
    var name: String? = null
) : Parcelable
