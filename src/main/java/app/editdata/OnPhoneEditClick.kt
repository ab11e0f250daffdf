/*
 * Click handler that blanks the cached user's phone number and country code, then sends the user
 * data to the server.
 */
package app.editdata

import android.view.View
import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataActivity

internal fun EditDataActivity.onPhoneEditClick(): (View) -> Unit = { v: View ->
    val model = viewModel
    val userRepository = model.userRepository
    val phoneNumber = userRepository.getUser().phoneNumber
    val phoneCountryCode = userRepository.getUser().phoneCountryCode
    userRepository.getUser().phoneNumber = ""
    userRepository.getUser().phoneCountryCode = ""
    model.sendUserDataToServer {
        // The callback puts the phone number and country code read before blanking back on the
        // cached user.
        model.userRepository.getUser().phoneNumber = phoneNumber
        model.userRepository.getUser().phoneCountryCode = phoneCountryCode
    }
}
