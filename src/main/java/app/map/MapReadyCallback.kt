/*
 * When the map becomes ready, wraps it in a new GoogleMapWrapper and hands that wrapper to the
 * supplied callback.
 */
package app.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

class MapReadyCallback(val callback: (GoogleMapWrapper) -> Unit) : OnMapReadyCallback
{
    override fun onMapReady(googleMap: GoogleMap)
    {
        callback(GoogleMapWrapper(googleMap))
    }
}
