package app.mystore

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

//WEB_CHROME_CLIENT File Chooser
class FileChooserClient(
    private val fragment: MyStoreFragment
) :
    WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Save the callback for later use
        fragment.fileCallback = filePathCallback

        // Open the file picker dialog
        val intent = fileChooserParams?.createIntent()
        // The callback saved above is answered by FileChooserResultCallback when this launch
        // returns.
        fragment.fileChooserLauncher.launch(intent)
        // Returning true tells the WebView this client will call filePathCallback itself.
        return true
    }
}
