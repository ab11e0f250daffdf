package app.sdk

import network.ApiCall

/**
 * Holds a call together with its headers and data.
 *
 * @property call The call
 * @property headers Headers belonging to the call
 * @property data Raw data as string
 */
data class SdkCallModel(
    val call: ApiCall,
    val headers: Map<String, String>,
    val data: String
) {
    /**
     * Renders the full headers and data, so any sensitive header values appear in logs that print
     * this object.
     */
    override fun toString(): String = "SDKCallModel(call=$call, headers=$headers, data=$data)"
}
