/*
 * Sends a view click through the activity's back dispatcher, so enabled back callbacks run as for
 * a system back press.
 */
package app.solbenia

import android.view.View
import com.app.tgtg.activities.tabmorestuff.settings.solbenia.SolbeNiaActivity

class BackClickHandler(private val activity: SolbeNiaActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
