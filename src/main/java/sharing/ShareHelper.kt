package sharing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import java.io.File
import java.io.FileOutputStream

/**
 * Builds the purchase success screen's share buttons and the intents they send: the shared picture
 * is one of the app's drawables, written to the cache and handed out through the app's
 * FileProvider.
 */
class ShareHelper(private val activity: Activity) {
    val context: Context
        get() = activity

    /** A round icon button for one platform; the platform rides in its tag for the click handler. */
    fun createButton(platform: SharePlatform, @DrawableRes icon: Int): Button {
        val size = (48 * activity.resources.displayMetrics.density).toInt()
        val margin = (8 * activity.resources.displayMetrics.density).toInt()
        return Button(activity).apply {
            tag = platform
            background = ContextCompat.getDrawable(activity, icon)
            contentDescription = platform.name.lowercase()
            layoutParams = LinearLayout.LayoutParams(size, size).apply {
                marginStart = margin
                marginEnd = margin
            }
        }
    }

    /** Renders the drawable to a PNG in the cache and returns its content URI. */
    fun getImageUri(@DrawableRes image: Int): Uri {
        val bitmap = ContextCompat.getDrawable(activity, image)!!.toBitmap()
        val directory = File(activity.cacheDir, "share").apply { mkdirs() }
        val file = File(directory, activity.resources.getResourceEntryName(image) + ".png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return FileProvider.getUriForFile(activity, activity.packageName, file)
    }

    fun getInstagramStoryShareIntent(imageUri: Uri): Intent = imageIntent(imageUri)

    fun getInstagramFeedShareIntent(imageUri: Uri): Intent = imageIntent(imageUri)

    fun getSnapChatShareIntent(imageUri: Uri): Intent = imageIntent(imageUri)

    /** A plain text share of the given link. */
    fun getTextShareIntent(text: String?): Intent =
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text.orEmpty())
        }

    private fun imageIntent(imageUri: Uri): Intent =
        Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, imageUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
}
