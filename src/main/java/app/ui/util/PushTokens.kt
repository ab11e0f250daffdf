package app.ui.util

import android.content.Context
import app.settings.AppSettings

/**
 * This device's push token as last handed to the backend, or null before one was registered.
 */
fun Context.pushToken(): String? =
    AppSettings.appsettings.getString("pushToken", null)?.takeIf { it.isNotEmpty() }
