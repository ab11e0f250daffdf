/*
 * Describes a server, derives its base URL and converts it to and from JSON.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class Server(
    val name: String = "Prod (nearest)",
    val domain: String = "apptoogoodtogo.com",
    val production: Boolean = true,
    val https: Boolean = true,
    val port: Int? = null
) {
    val url: String
        get() {
            // Only a non-production server with https off gets http; production stays https.
            return if (!https && !production) {
                "http://${this.domain}"
            } else {
                "https://${this.domain}"
            }
        }

    fun toJson(): String {
        return Json.Default.encodeToString(serializer(), this)
    }

    companion object {
        fun fromJson(jsonString: String?): Server? {
            // A null string yields null rather than a decode attempt.
            return jsonString?.let { Json.Default.decodeFromString(serializer(), it) }
        }
    }
}
