/*
 * Kotlinx-serializable model holding an optional array of URL strings, null when absent.
 */
package com.app.tgtg.model.remote.support.response

import kotlinx.serialization.Serializable

/**
 * Generated equals and hashCode compare the array by reference, not contents.
 */
@Serializable
data class SupportPictureUploadResponse(
    var urls: Array<String>? = null
)
