/*
 * Holds a page request: pageStart is sent under the page key and pageEnd under page_size.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Paging(
    @SerialName("page")
    var pageStart: Int? = null,
    @SerialName("page_size")
    var pageEnd: Int? = null
)
