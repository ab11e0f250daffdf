/*
 * Opens the system app-details settings screen for this app's own package.
 */
package app.sheet

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.app.tgtg.customview.GenericErrorView
import dagger.hilt.android.internal.managers.FragmentComponentManager

class OpenSettingsAction(private val errorView: GenericErrorView) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", errorView.context.packageName, null)
        intent.data = uri
        (FragmentComponentManager.findActivity(errorView.context) as Activity).startActivityForResult(
            intent,
            223
        )
    }
}
