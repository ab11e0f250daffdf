/*
 * Decides where the after-sign-up explainer goes next and emits that as an OpenScreenEvent on
 * navigationEvents, which HowDoesItWorkActivity observes and turns into an activity start. The
 * choice depends only on whether fine location permission is granted.
 */
package com.app.tgtg.activities.howdoesitwork

import android.Manifest
import android.content.pm.PackageManager
import androidx.lifecycle.ViewModel
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainActivity
import androidx.core.os.bundleOf as extrasOf
import app.order.db.LocationManager2
import events.EventFlow
import app.navigation.OpenScreenEvent
import androidx.core.content.ContextCompat as PermissionUtils
import app.event2.UserRepository
import app.ui.util.MainActivityLauncher

class HowDoesItWorkViewModel(
    val locationManager: LocationManager2,
    val userRepository: UserRepository,
) : ViewModel() {

    val navigationEvents = EventFlow<OpenScreenEvent>()

    fun navigateNext() {
        val userEmail = userRepository.getCurrentUser().email
        // Only ACCESS_FINE_LOCATION is checked, so a coarse-only grant counts as not granted.
        val hasPermission = PermissionUtils.checkSelfPermission(
            locationManager.repository.context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        // Without the permission, the user goes to the location picker flagged as onboarding and
        // new user; with it, the user goes straight to the main screen forced to show Discover.
        if (!hasPermission) {
            navigationEvents.send(
                OpenScreenEvent(
                    LocationPickerActivity::class.java,
                    extrasOf(
                        "IS_ONBOARDING" to true,
                        "IS_NEW_USER" to true
                    )
                )
            )
        } else {
            navigationEvents.send(
                OpenScreenEvent(
                    MainActivity::class.java,
                    extrasOf("ACTION" to MainActivityLauncher.Action.FORCE_SHOW_DISCOVER)
                )
            )
        }
    }
}
