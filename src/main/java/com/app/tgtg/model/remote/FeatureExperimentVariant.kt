/*
 * Pairs an experiment name with its variant; either may be null.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

@Serializable
data class FeatureExperimentVariant(
    var name: String? = null,
    var variant: String? = null
)
