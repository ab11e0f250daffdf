/*
 * Handles clicks on a NotLiveHereRowView by starting LocationPickerActivity from the BaseActivity
 * that hosts the owner's context. The clicked view passed in is not used.
 */
package app.discover

import android.view.View
import com.app.tgtg.activities.BaseActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.Intent
import com.app.tgtg.activities.locationpicker.LocationPickerActivity

class OpenActivityClickAction(private val owner: NotLiveHereRowView) : Function1<View,Unit> {
    override fun invoke(p1: View) {
        val activity = FragmentComponentManager.findActivity(owner.context) as BaseActivity
        activity.startActivity(Intent(activity, LocationPickerActivity::class.java))
    }
}
