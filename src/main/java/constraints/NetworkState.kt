/*
 * Four network flags; as a data class, it compares and copies by value.
 */
package constraints

data class NetworkState(val isConnected: Boolean,
    val isValidated: Boolean,
    val isMetered: Boolean,
    val isNotRoaming: Boolean)
