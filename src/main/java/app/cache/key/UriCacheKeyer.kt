package app.cache.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.Options as RequestOptions

class UriCacheKeyer : CacheKeyer<Uri> {

    override fun getKey(data: Uri, options: RequestOptions): String {
        // For android.resource URIs, append the night mode bits of the current configuration.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resource lookups can resolve differently in night mode, so light and dark results
            // must not share a key.
            val uiMode = options.context.resources.configuration.uiMode
            "$data-${uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            // Other schemes are keyed by the full URI string alone.
            data.toString()
        }
    }
}
