package app.sheet

/**
 * Marker interface without members.
 */
interface WebViewLoadingCallback
