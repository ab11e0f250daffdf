/*
 * Opens screens requested as OpenScreenEvent: events marked forResult go through the activity's
 * unlockLauncher so a result comes back, others start plainly, both with the same slide animation,
 * and other events are ignored.
 */
package app.solbenia

import androidx.lifecycle.Observer
import app.navigation.NavigationEvent
import app.navigation.OpenScreenEvent
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.settings.solbenia.SolbeNiaActivity

class NavigationObserver(private val activity: SolbeNiaActivity) : Observer<NavigationEvent> {
    override fun onChanged(event: NavigationEvent) {
        if (event is OpenScreenEvent) {
            if (event.forResult) {
                activity.unlockLauncher.launch(event.toIntent(activity))
            } else {
                activity.startActivity(event.toIntent(activity))
            }
            activity.overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        }
    }
}
