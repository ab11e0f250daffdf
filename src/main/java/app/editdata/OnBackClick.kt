/*
 * Click handler that forwards to the back-pressed dispatcher, as a system back press would.
 */
package app.editdata

import android.view.View
import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataActivity

internal fun EditDataActivity.onBackClick(): (View) -> Unit = { v: View ->
    onBackPressedDispatcher.onBackPressed()
}
