/*
 * Server answer to a support request: its id, its state as text, and a refunding_uuid. Parcelable
 * so it can be passed in a Bundle.
 */
package com.app.tgtg.model.remote.support.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ConsumerSupportResponse(
    @SerialName("support_request_id")
    var supportRequestId: String? = null,
    @SerialName("support_request_state")
    var supportRequestState: String? = null,
    @SerialName("refunding_uuid")
    var refundingUuid: String? = null
) : Parcelable
