/*
 * Click handler that asks the view model to change the email, passing the current email status
 * value as a string.
 */
package app.editdata

import android.view.View
import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataActivity

internal fun EditDataActivity.onEmailCheckClick(): (View) -> Unit = { v: View ->
    val model = viewModel
    val currentEmail = viewModel.events.value?.emailStatus?.current_email
    model.changeEmail(currentEmail.toString(), 3)
}
