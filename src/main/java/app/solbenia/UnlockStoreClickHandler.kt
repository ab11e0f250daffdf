/*
 * Requests the unlock screen by setting an OpenScreenEvent on the view model's pendingRequests;
 * forResult true is the case that NavigationObserver sends through unlockLauncher so a result
 * comes back.
 */
package app.solbenia

import android.os.Bundle
import android.view.View
import app.navigation.OpenScreenEvent
import com.app.tgtg.activities.tabmorestuff.settings.solbenia.SolbeNiaActivity
import com.app.tgtg.activities.tabmorestuff.settings.solbenia.unlock.UnlockSelsaVioActivity

class UnlockStoreClickHandler(
    private val activity: SolbeNiaActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        val state = activity.viewModel.pendingRequests
        val event =
            OpenScreenEvent(UnlockSelsaVioActivity::class.java, Bundle(), forResult = true)
        state.setValue(event)
    }
}
