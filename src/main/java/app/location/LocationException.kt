package app.location

/**
 * A location lookup failed; [locationDisabled] is true when the app cannot access the location
 * (permission missing or location off).
 */
class LocationException(val locationDisabled: Boolean) : Exception() {
    val isDenied: Boolean
        get() = locationDisabled
}
