/*
 * Click handler on an error view that requests fine location permission and records that the
 * request was made.
 */
package app.sheet

import android.Manifest
import android.app.Activity
import android.view.View
import androidx.core.app.ActivityCompat
import com.app.tgtg.customview.GenericErrorView
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.settings.AppSettings as AppSettings2

internal class LocationPermissionAction(private val errorView: GenericErrorView) : Function1<View, Unit> {
    override fun invoke(v: View) {
        val activity = FragmentComponentManager.findActivity(errorView.context) as Activity
        // The result reaches the activity under request code 201. The flag below is saved before
        // the user answers.
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 201)
        AppSettings2.appsettings.edit().putBoolean("hasAskedForLocation", true).apply()
    }
}
