package units

/**
 * Distances for users of imperial units.
 */
object ViewExtensions {
    /**
     * A distance in miles as kilometres, e.g. 20 miles is about 32.2 km.
     */
    @JvmStatic
    fun convertDistance(distance: Double): Double = distance.milesToKm()
}
