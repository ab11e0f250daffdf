/*
 * Sends one accept callback of LocationPickerView to one of three behaviours, chosen by the mode
 * fixed at construction. The search-text branch compares bottomSheetBehavior's L with
 * STATE_EXPANDED and swaps the search field's start drawable to match. The location branch runs a
 * chain of checks: the permission check first, then the repository's location-enabled check, and
 * then either a fetch of the current position or a location settings check.
 */
package app.location.picker

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Consumers for LocationPickerView.
 * Mode 0: hides the distance picker box after an animator callback.
 * Mode 1: search-field text edit.
 * Otherwise: get-current-location click, asking for the permission or location settings first.
 */
class MapClickAction(
    val fragment: LocationPickerView,
    val mode: Int,
) : i3.a_2 {
    override fun accept(t: Any?) {
        when (mode) {
            0 -> {
                (fragment.findViewById(R.id.distancePickerBox) as LinearLayout).visibility = View.GONE
            }
            // The progress bar is shown on every call, whatever L holds. The error label is hidden
            // only when the sheet is expanded and t's string form is empty; a null t becomes
            // "null", so it does not count as empty. If bottomSheetBehavior is null, both
            // comparisons are false and the neutral icon is used.
            1 -> {
                (fragment.findViewById(R.id.progress) as ProgressBar).visibility = View.VISIBLE
                //to dismiss the error, when user write in search field to search
                if (fragment.bottomSheetBehavior?.L == BottomSheetBehavior.STATE_EXPANDED && t.toString().isEmpty()) {
                    (fragment.findViewById(R.id.searchFieldError) as TextView).visibility =  View.INVISIBLE
                }
                //to change the search icon when the bottom sheet is expanded
                if (fragment.bottomSheetBehavior?.L == BottomSheetBehavior.STATE_EXPANDED) {
                        (fragment.findViewById(R.id.searchField) as EditText).setCompoundDrawablesWithIntrinsicBounds(
                            i.a_2.a(fragment.context, R.drawable.system_icon_search_primary_30),
                            null,
                            null,
                            null
                        )
                    } else {
                        (fragment.findViewById(R.id.searchField) as EditText).setCompoundDrawablesWithIntrinsicBounds(
                            i.a_2.a(fragment.context, R.drawable.system_icon_search_neutral_60),
                            null,
                            null,
                            null
                        )
                    }

            }
            else -> {
                // When fine location is not granted, only the request is made, under request code
                // 1, and nothing else runs in this call.
                if (x2.a_2.a(fragment.viewFragment.requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED) {
                    fragment.viewFragment.requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        1
                    )
                }else{
                    // With the permission granted, the repository decides what happens: if
                    // location is enabled, the current position is fetched directly; otherwise
                    // checkLocationSettings is handed the host activity.
                    var iRepository = fragment.viewFragment.locationManager.getRepository()
                    if (iRepository.isLocationEnabled()) {
                        fragment.viewFragment.fetchCurrentLocation()
                    } else {
                        fragment.viewFragment.locationManager.checkLocationSettings(fragment.viewFragment.requireActivity())
                    }
                }

            }
        }
    }
}
