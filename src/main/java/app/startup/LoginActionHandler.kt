/*
 * Turns navigation events from the login flow into actions on the activity.
 */
package app.startup

import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import app.navigation.NavigationEvent
import app.navigation.OpenScreenEvent
import app.navigation.ShowTermsEvent

class LoginActionHandler(private val activity: LoginActivity): (NavigationEvent) -> Unit {

    override fun invoke(action: NavigationEvent) {

        // Other event types are ignored.
        when (action) {
            is OpenScreenEvent -> {
                // The slide animation is applied to this transition right after the activity
                // starts.
                activity.startActivity(action.toIntent(activity))
                activity.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                )
                // When clearTask is set, finishAffinity closes this activity and those below it in
                // the task, so back does not return here.
                if (action.clearTask)
                    activity.finishAffinity()
            }
            is ShowTermsEvent -> action.createDialog().show(activity.supportFragmentManager, "TERMS")
        }
    }

}
