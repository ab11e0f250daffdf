/*
 * Server reply with the charity pickup document url, null when omitted.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

@Serializable
data class CharityPickupDocumentResponse(
    var url: String? = null
)
