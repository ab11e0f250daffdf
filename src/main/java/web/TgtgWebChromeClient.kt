package web

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.FileProvider
import com.app.tgtg.activities.webview.WebViewActivity
import java.io.IOException

/**
 * Answers a page's file input: the user picks a file or takes a photo, and the screen hands the
 * result back to the page from onActivityResult.
 */
class TgtgWebChromeClient(private val activity: WebViewActivity) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        activity.filePathCallback = filePathCallback
        activity.picturePath = null

        val pickIntent = fileChooserParams?.createIntent() ?: Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
        val chooser = Intent.createChooser(pickIntent, null)
        try {
            val file = WebViewActivity.createImageFile(activity)
            val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
            activity.picturePath = "file:" + file.absolutePath
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(cameraIntent))
        } catch (e: IOException) {
            // Without a file to write to, only picking a file is offered.
        }
        activity.startActivityForResult(chooser, 1)
        return true
    }
}
