/*
 * Kind 0 opens the activity's temporary image in an external viewer; any other kind forwards the
 * click to onFavoriteClicked.
 */
package app.itemview

import androidx.core.content.FileProvider
import com.app.tgtg.activities.itemview.ItemViewActivity

class ImageShareClickListener(
    private val activity: ItemViewActivity,
    private val kind: Int,
) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View) {
        when (kind) {
            0 -> {
                // Does nothing when no temporary file exists.
                activity.tempFile?.let { tempFile ->
                    val photoURI = FileProvider.getUriForFile(
                        activity,
                        activity.applicationContext.packageName,
                        tempFile,
                    )
                    val intent = android.content.Intent(android.content.Intent.ACTION_VIEW).apply {
                            setDataAndType(photoURI, "image/png")
                            // The viewer gets read access to the content URI only through this
                            // flag.
                            flags = android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
                        }
                    activity.startActivity(intent)
                }
            }
            else -> activity.onFavoriteClicked()
        }
    }
}
