/*
 * Fetches the email status and publishes it as the view model's event, tagged with the caller's
 * source number; a null status or a failure publishes nothing.
 */
package app.editdata

import app.user.EmailStatusSource
import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataViewModel

internal suspend fun getEmailStatusCoroutine(
    model: EditDataViewModel,
    emailStatusType: Int,
) {
    model.userRepository.getEmailStatus()
        .onSuccess { emailStatus ->
            if (emailStatus != null) {
                model.mutableEvents.value = EmailStatusSource(emailStatus, emailStatusType)
            }
        }
        .onFailure { e ->
            e.printStackTrace()
        }
}
