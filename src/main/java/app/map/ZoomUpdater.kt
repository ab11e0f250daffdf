package app.map

import xf.b_2

/**
 * Copies the map's camera zoom into the owner's cached zoom.
 */
class ZoomUpdater(val owner: GoogleMapWrapper) : b_2.c_2
{
    override fun a()
    {
        // This keeps currentZoom correct when it is read off the main thread.
        owner.zoom = owner.delegate.a().c
    }
}
