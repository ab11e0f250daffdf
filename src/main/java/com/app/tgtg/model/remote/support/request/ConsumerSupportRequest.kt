/*
 * Support request from a user: message, subject, issue type and category, the order, uploaded file
 * URLs and refund options, with a refundable flag that defaults to false.
 */
package com.app.tgtg.model.remote.support.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * refundOptions is an Array, so this data class's equals and hashCode compare it by reference, not
 * by content.
 */
@Serializable
data class ConsumerSupportRequest(
    @SerialName("file_urls")
    var fileUrls: List<String>? = null,
    var message: String? = null,
    var subject: String? = null,
    @SerialName("issue_type")
    var issueType: String? = null,
    @SerialName("issue_category")
    var issueCategory: String? = null,
    @SerialName("order_id")
    var orderId: String? = null,
    @SerialName("refund_options")
    var refundOptions: Array<String>? = null,
    @SerialName("user_id")
    var userId: String? = null,
    @SerialName("is_refundable")
    var isRefundable: Boolean = false
)
