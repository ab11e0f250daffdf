/*
 * Posts an email change through the user repository and turns the outcome into view model state.
 * On success it sets an enabled FlagCount carrying the caller's change type. A failure goes either
 * to the UI state or to the error stream, depending on the HTTP code.
 */
package app.editdata

import app.user.FlagCount
import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataViewModel
import retrofit2.HttpException

internal suspend fun postEmailChangeCoroutine(
    model: EditDataViewModel,
    email: String,
    emailChangeType: Int,
) {
    model.userRepository.postEmailChange(email)
        .onSuccess {
            model.mutableUiState.value = FlagCount(true, emailChangeType)
        }
        .onFailure { e ->
            if (e is HttpException) {
                // A 400 is reported as FlagCount(false, 0), a rejected address; any other
                // failure shows the generic error.
                if (e.code() == 400) model.mutableUiState.value = FlagCount(false, 0)
                else model.mutableError.value = e
            } else {
                e.printStackTrace()
                model.mutableError.value = e
            }
        }
}
