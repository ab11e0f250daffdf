/*
 * Adapts a no-argument lambda into a camera-idle listener, running it whenever the camera stops
 * moving.
 */
package app.map

import com.google.android.gms.maps.GoogleMap

class ListenerCallback(val listener: () -> Unit) : GoogleMap.OnCameraIdleListener
{
    override fun onCameraIdle()
    {
        listener()
    }
}
