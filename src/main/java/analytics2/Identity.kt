/*
 * Immutable user identity; every field defaults to empty, and data-class equality drives change
 * detection.
 */
package analytics2

data class Identity(val userId: String? = null,
                    val deviceId: String? = null,
                    val userProperties: Map<String, Any> = emptyMap())
