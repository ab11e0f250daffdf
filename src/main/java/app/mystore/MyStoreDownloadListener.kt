/*
 * Decides how a download started by the WebView goes ahead, based on the OS level and the storage
 * write permission. Below M, or from TIRAMISU on, or when writing is already granted, the request
 * goes straight to the fragment's downloadFile. Otherwise the URL, content disposition and MIME
 * type are parked in the fragment's pending fields. Then either a rationale dialog is shown or the
 * permission is requested with code 235, which the fragment's onRequestPermissionsResult matches
 * to run the parked download once it is granted.
 */
package app.mystore

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.LayoutInflater
import android.webkit.DownloadListener
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import app.itemview.ui.PositiveButtonListener
import app.location.picker.NegativeButtonListener
import androidx.core.content.ContextCompat as PermissionHelper
import com.app.tgtg.R

//DOWNLOAD_LISTENER Files Download
class MyStoreDownloadListener(
    private val fragment: MyStoreFragment
) :
    DownloadListener {

    override fun onDownloadStart(
        url: String,
        userAgent: String?,
        contentDisposition: String,
        mimetype: String,
        contentLength: Long
    ) {
        // Below M there are no runtime permissions, so the else branch downloads with no check at
        // all.
        if (SDK_INT >= Build.VERSION_CODES.M) {
            // From TIRAMISU on, the WRITE_EXTERNAL_STORAGE check is skipped entirely; between M
            // and that level, the permission must already be granted to download at once.
            if (SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                PermissionHelper.checkSelfPermission(
                    fragment.requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                fragment.downloadFile(url, contentDisposition, mimetype)
            } else {
                // The arguments are stored before asking, because the permission result arrives
                // later in the fragment with no access to them; any later start that also needs
                // permission overwrites them.
                fragment.pendingUrl = url
                fragment.pendingContentDisposition = contentDisposition
                fragment.pendingMimeType = mimetype
                // This is true when the user has denied the permission before without choosing not
                // to be asked again; in that case an explanation dialog is shown instead of a
                // direct request.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        fragment.requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    val dialogView = LayoutInflater.from(fragment.context)
                        .inflate(R.layout.alert_dialog_gps_promt_to_settings, null)

                    val builder = AlertDialog.Builder(fragment.requireActivity())
                    builder.setView(dialogView)
                    // The dialog is created before the texts and listeners are set, because both
                    // button listeners need the AlertDialog instance.
                    val alertDialog: AlertDialog = builder.create()

                    alertDialog.window?.setBackgroundDrawable(
                        ColorDrawable(Color.TRANSPARENT)
                    )
                    dialogView.findViewById<TextView>(R.id.title).setText(
                        R.string.mystore_download_permission_title
                    )
                    dialogView.findViewById<TextView>(R.id.content)
                        .setText(
                            R.string.mystore_download_permission_description
                        )
                    // Only the positive listener receives the fragment; the parked download runs
                    // only if a later result with code 235 reports a grant.
                    dialogView.findViewById<Button>(R.id.btnPositive)
                        .setOnClickListener(
                            PositiveButtonListener(alertDialog, 1, fragment)
                        )
                    dialogView.findViewById<Button>(R.id.btnNegative)
                        .setOnClickListener(
                            NegativeButtonListener(
                                alertDialog,
                                1
                            )
                        )
                    alertDialog.show()
                } else {
                    // You can directly ask for the permission.
                    fragment.requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        235
                    )
                }
            }
        } else {
            fragment.downloadFile(url, contentDisposition, mimetype)
        }
    }
}
