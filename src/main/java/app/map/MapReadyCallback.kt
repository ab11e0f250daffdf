package app.map

import xf.b_2
import xf.d_2

/**
 * Wraps the ready map before handing it on to the callback.
 */
class MapReadyCallback(val callback: (GoogleMapWrapper) -> Unit) : d_2
{
    override fun a(googleMap: b_2)
    {
        callback(GoogleMapWrapper(googleMap))
    }
}
