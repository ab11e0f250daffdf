package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Opens a maps app at the given place, labelled with its address; nothing happens when no app can
 * show a location.
 */
fun Activity.openDirections(address: String, latitude: Double, longitude: Double) {
    val uri = Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude(${Uri.encode(address)})")
    try {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (e: ActivityNotFoundException) {
        // No maps app installed
    }
}

/**
 * Opens a web page in the browser; an address without a scheme is taken as http. Nothing happens
 * for a missing address or when no browser is installed.
 */
fun Activity.openWebsite(url: String?) {
    if (url.isNullOrBlank()) return
    val address = if (url.contains("://")) url else "http://$url"
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(address)))
    } catch (e: ActivityNotFoundException) {
        // No browser installed
    }
}
