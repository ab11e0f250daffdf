package backend

import kotlin.math.cos
import kotlin.math.sqrt
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/**
 * The stand-in's map data for the location picker: a few places that the location search finds by
 * name and the reverse lookup names a point by, and the stores' locations that the picker pins.
 */
object Places {
    /** A place with its centre and the radius (km) that covers it. */
    class Place(val name: String, val latitude: Double, val longitude: Double, val radiusKm: Double)

    val places = listOf(
        Place("Copenhagen, Denmark", 55.6761, 12.5683, 8.0),
        Place("Aarhus, Denmark", 56.1629, 10.2039, 6.0),
        Place("London, United Kingdom", 51.5074, -0.1278, 15.0),
        Place("Manchester, United Kingdom", 53.4808, -2.2426, 8.0),
        Place("Paris, France", 48.8566, 2.3522, 10.0),
        Place("Amsterdam, Netherlands", 52.3676, 4.9041, 7.0),
    )

    /** Three stores around each place's centre. */
    val businessLocations: List<Pair<Double, Double>> = places.flatMap { place ->
        listOf(0.010 to 0.000, -0.008 to 0.012, 0.004 to -0.015).map { (dLat, dLng) ->
            place.latitude + dLat to place.longitude + dLng
        }
    }

    /** The places whose name holds the text, case ignored; a blank text finds none. */
    fun search(request: JsonObject): JsonObject {
        val text = (request["address"] as? JsonPrimitive)?.content?.trim().orEmpty()
        val found = if (text.isEmpty()) emptyList() else places.filter { it.name.contains(text, ignoreCase = true) }
        return buildJsonObject { put("locations", JsonArray(found.map { placeJson(it) })) }
    }

    /** The place nearest to the request's point. */
    fun lookup(request: JsonObject): JsonObject {
        val latitude = (request["latitude"] as? JsonPrimitive)?.doubleOrNull ?: 0.0
        val longitude = (request["longitude"] as? JsonPrimitive)?.doubleOrNull ?: 0.0
        val nearest = places.minBy { distanceKm(latitude, longitude, it.latitude, it.longitude) }
        return buildJsonObject { put("location", placeJson(nearest)) }
    }

    fun businessLocationList(): JsonObject = buildJsonObject {
        put("info", JsonArray(businessLocations.map { (latitude, longitude) -> point(latitude, longitude) }))
    }

    /**
     * Distance on a flat projection around the two points, close enough at city scale.
     */
    fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = (lat2 - lat1) * KM_PER_DEGREE
        val dLng = (lng2 - lng1) * KM_PER_DEGREE * cos(Math.toRadians((lat1 + lat2) / 2))
        return sqrt(dLat * dLat + dLng * dLng)
    }

    private fun placeJson(place: Place): JsonObject {
        val dLat = place.radiusKm / KM_PER_DEGREE
        val dLng = place.radiusKm / (KM_PER_DEGREE * cos(Math.toRadians(place.latitude)))
        return buildJsonObject {
            put("display_name", place.name)
            put("radius", place.radiusKm)
            put("center", point(place.latitude, place.longitude))
            putJsonObject("bounding_box") {
                put("top_left", point(place.latitude + dLat, place.longitude - dLng))
                put("bottom_right", point(place.latitude - dLat, place.longitude + dLng))
            }
        }
    }

    private fun point(latitude: Double, longitude: Double) = buildJsonObject {
        put("latitude", latitude)
        put("longitude", longitude)
    }

    private const val KM_PER_DEGREE = 111.32
}
