package app.ui.extensions

/** The link trimmed, with https:// in front when it names no scheme. */
fun String.sanitizeUrl(): String {
    val url = trim()
    return if (url.isEmpty() || url.contains("://")) url else "https://$url"
}
