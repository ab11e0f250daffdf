package units

/**
 * Miles as kilometres (1 mile is 1.609344 km).
 */
fun Double.milesToKm(): Double = this * 1.609344
