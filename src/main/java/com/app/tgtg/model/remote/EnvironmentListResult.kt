/*
 * Wraps the Server entries; missing entries decode as an empty list.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.Server
import kotlinx.serialization.Serializable

@Serializable
data class EnvironmentListResult(
    var entries: List<Server> = emptyList()
)
