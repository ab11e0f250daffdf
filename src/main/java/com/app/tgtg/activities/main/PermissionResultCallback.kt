package com.app.tgtg.activities.main

import androidx.activity.result.ActivityResultCallback

/**
 * Handles the permission request result; the grant state is ignored.
 */
object PermissionResultCallback : ActivityResultCallback<Boolean> {
    override fun onActivityResult(isGranted: Boolean) {
        // The result is not used
    }

}
