/*
 * Click listener that notifies the view fragment, opens a system settings screen for a result
 * under request code 123, and then dismisses the dialog.
 */
package app.location.picker

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog as b_2

class SettingsClickListener(
    val fragment: LocationPickerView,
    val dialog: b_2,
) : View.OnClickListener {
    val useAppSettings = true

    override fun onClick(v: View?) {
        if (useAppSettings) {
            fragment.viewFragment.onOpenSettings()
            val context = fragment.viewFragment.requireActivity()
            // The package: URI points the settings screen at this app's own details page.
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:${context.packageName}")
            )
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // The activity receives the outcome under request code 123; the dialog is dismissed
            // only after the launch.
            context.startActivityForResult(intent, 123)
        } else {
            fragment.viewFragment.onOpenSettings()
            val context = fragment.viewFragment.requireActivity()
            context.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 123)
        }
        dialog.dismiss()
    }
}
