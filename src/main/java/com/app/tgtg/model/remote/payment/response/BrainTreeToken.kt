/*
 * Holds one nullable token; ProviderResponse carries it under brain_tree_token.
 */
package com.app.tgtg.model.remote.payment.response

import kotlinx.serialization.Serializable

@Serializable
data class BrainTreeToken(
    var token: String? = null
)
