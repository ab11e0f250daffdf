/*
 * On click, finds the activity behind the error view's context and asks LocationManager2's shared
 * instance to check the location settings for it.
 */
package app.sheet

import android.app.Activity
import android.view.View
import com.app.tgtg.customview.GenericErrorView
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.order.db.LocationManager2

class ShowLoginAction(private val errorView: GenericErrorView) : (View) -> Unit {
    override fun invoke(view: View) {
        // The cast throws if the context resolves to no Activity.
        val activity = FragmentComponentManager.findActivity(
            errorView.context
        ) as Activity
        LocationManager2.getOrCreate(errorView.context).checkLocationSettings(activity)
    }
}
