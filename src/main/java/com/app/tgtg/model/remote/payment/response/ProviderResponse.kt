package com.app.tgtg.model.remote.payment.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What one payment provider needs before paying, e.g. the client token of BRAINTREE.
 */
@Serializable
data class ProviderResponse(
    var provider: String? = null,
    @SerialName("brain_tree_token")
    var brainTreeToken: BrainTreeToken? = null
)
