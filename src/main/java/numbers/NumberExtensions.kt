package numbers

/**
 * The number rounded half up to a whole number, e.g. 7.6 gives 8.
 */
fun Double.toRoundedInt(): Int = Math.round(this).toInt()
