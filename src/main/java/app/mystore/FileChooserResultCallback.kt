package app.mystore

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

// Function to handle the result from the file chooser
class FileChooserResultCallback(
    private val fragment: MyStoreFragment
) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Any result other than RESULT_OK counts as a cancel and passes null to the callback.
        if (result.resultCode == Activity.RESULT_OK) {
            // There are no request codes
            val resultUri = result.data

            // Only one Uri is passed back. If the result has no data, null is passed, as on cancel.
            fragment.fileCallback?.onReceiveValue(
                resultUri?.dataString?.let {
                    arrayOf(Uri.parse(it))
                }
            )
        } else {
            // The WebView expects onReceiveValue on cancel as well, or later file chooser requests
            // are not delivered.
            fragment.fileCallback?.onReceiveValue(null)
        }
    }
}
