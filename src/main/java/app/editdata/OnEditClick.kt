/*
 * Click handler that starts generateBrowserSession on the edit activity.
 */
package app.editdata

import android.view.View
import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataActivity

internal fun EditDataActivity.onEditClick(): (View) -> Unit = { v: View ->
    generateBrowserSession()
}
