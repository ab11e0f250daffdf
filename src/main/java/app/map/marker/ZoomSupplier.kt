package app.map.marker

/**
 * Gives the map's current zoom to a renderer deciding whether to cluster.
 */
fun interface ZoomSupplier {
    operator fun invoke(): Float
}
