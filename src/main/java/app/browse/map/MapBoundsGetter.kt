package app.browse.map

/**
 * The browse map's current zoom, for the renderer's decision to cluster; 0 before the map is ready.
 */
class MapBoundsGetter(private val fragment: BrowseMapFragment) : () -> Float {
    override fun invoke(): Float = fragment.map?.currentZoom() ?: 0f
}
