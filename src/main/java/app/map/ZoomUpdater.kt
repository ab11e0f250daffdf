/*
 * Each time the camera settles, copies the map's current camera zoom into the owning wrapper's
 * zoom property.
 */
package app.map

import com.google.android.gms.maps.GoogleMap

class ZoomUpdater(val owner: GoogleMapWrapper) : GoogleMap.OnCameraIdleListener
{
    override fun onCameraIdle()
    {
        owner.zoom = owner.delegate.cameraPosition.zoom
    }
}
