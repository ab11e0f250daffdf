/*
 * Hosts the location picker. It sets the layout and window colour, runs the base class's setupUi,
 * and then adds a LocationPickerFragment into frame_layout.
 */
package com.app.tgtg.activities.locationpicker

import android.os.Bundle
import com.app.tgtg.R
import locationui.LocationPickerBaseActivity
import app.location.picker.LocationPickerFragment
import app.ui.util.ViewUtils

class LocationPickerActivity: LocationPickerBaseActivity() {

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.location_picker_activity_new)
    ViewUtils.setWindowColor(window, this, R.color.neutral_10)
    setupUi()
    val transaction = supportFragmentManager.beginTransaction()
    transaction.add(R.id.frame_layout, LocationPickerFragment(), null)
    // Commits even after state has been saved, so the add is not rejected, though it can be lost
    // if the activity state is restored.
    transaction.commitAllowingStateLoss()
  }

  override fun onRequestPermissionsResult(
    requestCode: Int, permissions: Array<out String>, grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }
}
