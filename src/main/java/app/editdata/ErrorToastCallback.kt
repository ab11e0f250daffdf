/*
 * Shows a short generic error toast for any failure passed in, whatever the throwable's type or
 * message.
 */
package app.editdata

import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataActivity

class ErrorToastCallback(
    private val activity: EditDataActivity,
) : (Throwable) -> Unit {

    override fun invoke(err: Throwable) {
        Toast.makeText(activity, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
    }
}
